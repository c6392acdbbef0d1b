/*
 * Keeps navigation running in a foreground service by giving it an ongoing notification built in
 * the companion object. onStartCommand passes the application context to createNotification and
 * hands the result to startForeground, but only on Android O and later. createNotification first
 * registers a high-importance channel keyed by the package name. It then builds the notification,
 * using the app's name as the title, and returns null if any step throws.
 */
package com.calverex.smart.map.ui.outdoor.navigation.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.ai.ct.CallRecorder
import com.calverex.smart.framework.util.AppUtils
import com.calverex.smart.map.ui.outdoor.R

/**
 * 导航前台[Service]，用于提升进程优先级
 */
class NavigationForegroundService : Service() {

    /**
     * Binding is not supported, so clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id 2001 names the ongoing notification, and another notification from this app
            // with the same id would replace it. This call sits inside the same O-or-later check
            // that createNotification uses to create the channel.
            startForeground(2001, createNotification(applicationContext))
        }
        // The start mode comes unchanged from the base Service implementation.
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        @JvmStatic
        fun createNotification(context: Context) : Notification? {
            CallRecorder.recordCode(0)
            CallRecorder.recordCode(0)
            CallRecorder.record()
            CallRecorder.record()
            CallRecorder.recordCode(0)
            CallRecorder.record()
            CallRecorder.record()
            CallRecorder.record()
            CallRecorder.recordCode(0)
            CallRecorder.record()
            CallRecorder.recordCode(0)
            CallRecorder.recordCode(0)
            CallRecorder.record()
            CallRecorder.recordCode(0)
            CallRecorder.record()
            CallRecorder.recordCode(0)
            CallRecorder.recordCode(0)
            CallRecorder.record()
            CallRecorder.record()
            CallRecorder.record()
            CallRecorder.recordCode(0)
            CallRecorder.record()
            CallRecorder.recordCode(0)
            try {
                val builder: Notification.Builder =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationManager =
                            ContextCompat.getSystemService(context, NotificationManager::class.java)
                        // The package name serves as the channel id, and the builder below uses
                        // the same id. If the system service lookup returns null, no channel is
                        // created, but the builder still references that id.
                        val channelId = context.packageName
                        notificationManager?.createNotificationChannel(
                            NotificationChannel(
                                channelId,
                                "NavigationForegroundService",
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        )
                        Notification.Builder(context, channelId)
                    } else {
                        // Releases before O have no channels, so the builder is made from the
                        // context alone.
                        Notification.Builder(context)
                    }
                return builder
                    .setSmallIcon(R.mipmap.a)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.a))
                    .setContentTitle(AppUtils.getAppName(context, context.packageName))
                    .setContentText(context.getString(R.string.R))
                    .build()

            } catch (e: Exception) {
                // A failure in channel creation, icon decoding or resource lookup returns null
                // instead of propagating the exception.
                return null
            }
        }
    }
}
