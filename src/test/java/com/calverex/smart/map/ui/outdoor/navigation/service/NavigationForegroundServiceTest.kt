/*
 * Starts NavigationForegroundService through Robolectric and inspects the foreground notification
 * that Robolectric recorded. It checks the id 2001, the app-name title, the R string as text,
 * mipmap a as the small icon, and the channel id. The channel itself must be keyed by the package
 * name, named after the service, and have high importance. A second start must keep the same id,
 * onBind must return null, and AppUtils must return null for a package that is not installed.
 */
package com.calverex.smart.map.ui.outdoor.navigation.service

import android.app.Notification
import android.app.NotificationManager
import com.calverex.smart.framework.util.AppUtils
import com.calverex.smart.map.ui.outdoor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationForegroundServiceTest {
    @Test
    fun startCommandPutsServiceInForeground() {
        val controller = Robolectric.buildService(NavigationForegroundService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        val shadow = shadowOf(service)
        val notification = shadow.lastForegroundNotification

        assertEquals(2001, shadow.lastForegroundNotificationId)
        assertEquals(service.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(service.getString(R.string.R), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.mipmap.a, notification.smallIcon.resId)
        assertEquals(service.packageName, notification.channelId)
        // The channel is fetched by the package name, the same id the notification's channelId
        // carries.
        val channel = service.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(service.packageName)
        assertEquals("NavigationForegroundService", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)

        // A second start, with start id 2, must still report foreground id 2001.
        controller.startCommand(0, 2)
        assertEquals(2001, shadow.lastForegroundNotificationId)
        assertNull(service.onBind(null))
        // getAppName catches NameNotFoundException for the package that is not installed, so it
        // returns null.
        assertNull(AppUtils.getAppName(service, "com.calverex.no.such.app"))
    }
}
