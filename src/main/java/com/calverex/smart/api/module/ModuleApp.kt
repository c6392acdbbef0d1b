package com.calverex.smart.api.module

import android.content.Context
import android.os.Bundle

/**
 * A module of the app: it opens its own pages by route and hears the events the app sends.
 */
abstract class ModuleApp {
    abstract fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int)

    open fun invokeEvent(eventName: String?, bundle: Bundle?) {
    }
}
