/*
 * Posts one heads-up notification for a message. Its title is the sender and its text is the
 * message, and a tap opens BrigeActivity with the sender's uid as "peer". The same uid-derived
 * number serves as both the PendingIntent request code and the notification id. Each sender
 * therefore has one slot that a newer message overwrites.
 */
package com.galmeto.base

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * 新消息通知：标题为发送者，内容为消息；点开经 BrigeActivity 进入和发送者的私聊
 */
class Noticehelper {

    fun sendNotice(activity: Activity, title: String, content: String?, uid: String?) {
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed from Android O on, where a notification without a channel is not shown;
            // creating an existing channel again keeps it as is.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // FLAG_IMMUTABLE exists only from API 23, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val intent = Intent(activity, BrigeActivity::class.java)
            .putExtra("peer", uid)
        // A null uid falls back to an empty string, so all notifications without a sender share
        // one request code and one id.
        val pendingIntent = PendingIntent.getActivity(activity, (uid ?: "").hashCode(), intent, flags)
        val notification = NotificationCompat.Builder(activity, CHANNEL_ID)
            .setSmallIcon(activity.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(content ?: "")
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // 同一个发送者的通知只保留最新一条
        manager.notify((uid ?: "").hashCode(), notification)
    }

    companion object {
        private const val CHANNEL_ID = "channel_message"
    }
}
