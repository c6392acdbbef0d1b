package com.calverex.smart.plugin.tunidifflayermanager.core.utils

import android.view.View
import com.calverex.smart.uni.ThingUniContext

/**
 * Hands the named event with its detail, from [view], to the mini-app container through [uniContext].
 */
fun dispatchEvent(view: View, uniContext: ThingUniContext, eventName: String, detail: Map<*, *>?) {
    uniContext.dispatchEvent(view, eventName, detail)
}
