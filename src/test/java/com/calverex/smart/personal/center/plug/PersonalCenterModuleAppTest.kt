/*
 * Sends events to PersonalCenterModuleApp and reads the sign-in state of the OnlineCustomerManager
 * singleton. A global_user_event whose bundle has login true signs in, and another event name
 * changes nothing. The same event with an empty or null bundle signs out.
 */
package com.calverex.smart.personal.center.plug

import android.os.Bundle
import com.calverex.smart.personal.center.plug.manager.OnlineCustomerManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalCenterModuleAppTest {
    @Test
    fun userEventSignsInAndOut() {
        val app = PersonalCenterModuleApp()
        // The manager is a process-wide singleton, so its state carries from call to call.
        val manager = OnlineCustomerManager.getInstance()
        val login = Bundle().apply { putBoolean("login", true) }

        app.invokeEvent("global_user_event", login)
        assertEquals(true, manager.isLogin)
        app.invokeEvent("other_event", null)
        assertEquals(true, manager.isLogin)
        app.invokeEvent("global_user_event", Bundle())
        assertEquals(false, manager.isLogin)
        // The user signs in again first, so the null-bundle call below is seen to sign out.
        app.invokeEvent("global_user_event", login)
        app.invokeEvent("global_user_event", null)
        assertEquals(false, manager.isLogin)
    }
}
