/*
 * Forwards the global user event to the online customer manager as a login or logout; routing does
 * nothing.
 */
package com.calverex.smart.personal.center.plug

import android.content.Context
import android.os.Bundle
import com.ai.ct.CallRecorder
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.personal.center.plug.manager.OnlineCustomerManager

class PersonalCenterModuleApp : ModuleApp() {

    /**
     * Ignores every argument, so this module handles no navigation targets.
     */
    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
    }

    override fun invokeEvent(eventName: String?, bundle: Bundle?) {
        super.invokeEvent(eventName, bundle)
        // Any other event name gets only the super call and the recording calls below.
        when (eventName) {
            "global_user_event" -> {
                //处理用户登陆成功，退出登录的事件，
                if (bundle?.getBoolean("login") == true) {
                    // If getInstance returns null, the safe call skips the notification.
                    OnlineCustomerManager.getInstance()?.onLogin()
                } else {
                    // A null bundle or a missing or false "login" flag is treated as logout.
                    OnlineCustomerManager.getInstance()?.onLogout()
                }
            }
        }
        CallRecorder.record()
        CallRecorder.record()
        CallRecorder.record()
        CallRecorder.recordCode(0)
        CallRecorder.record()
    }
}
