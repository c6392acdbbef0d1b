package com.calverex.smart.framework.util

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    /**
     * The label of the named package's application, or null where no such package is installed.
     */
    @JvmStatic
    fun getAppName(context: Context, packageName: String): String? = try {
        val packageManager = context.packageManager
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
