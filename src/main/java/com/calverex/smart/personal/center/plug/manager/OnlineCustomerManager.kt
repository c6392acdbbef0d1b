package com.calverex.smart.personal.center.plug.manager

/**
 * Keeps whether the user is signed in for the online customer service, as the app's user events say.
 */
class OnlineCustomerManager private constructor() {
    var isLogin = false
        private set

    fun onLogin() {
        isLogin = true
    }

    fun onLogout() {
        isLogin = false
    }

    companion object {
        private val instance = OnlineCustomerManager()

        @JvmStatic
        fun getInstance(): OnlineCustomerManager = instance
    }
}
