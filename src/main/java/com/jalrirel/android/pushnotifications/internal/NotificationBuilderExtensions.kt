/*
 * Builds the shared look and behaviour of a push notification on a NotificationCompat builder.
 * applyDefaults is the only public entry point: it sets alerting flags, the timestamp and the
 * icons, then chains the private helpers for category, delete and content intents, priority and
 * text. Each helper returns the same builder through apply, which is what lets them be chained.
 * The delete and content intents come from NotificationUpdateBroadcastReceiver, so clearing or
 * tapping the notification is reported back through that receiver.
 */
package com.jalrirel.android.pushnotifications.internal

import android.app.Notification
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import com.jalrirel.android.pushnotifications.PushNotification
import com.jalrirel.android.pushnotifications.R
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder
import java.time.Instant

/**
 * The when is used as an argument, so it must cover every push type; adding a type means choosing
 * its category here. Status and promo types get their own categories, and all health and service
 * types count as recommendations.
 */
private fun Builder.applyCategory(notification: PushNotification) = apply {
    setCategory(when (notification.type) {
        PushNotification.Type.SUBSCRIPTION_LINKED -> Notification.CATEGORY_STATUS
        PushNotification.Type.SUBSCRIPTION_WIN_BACK_OFFER -> Notification.CATEGORY_PROMO
        PushNotification.Type.SERVICE_CENTER_MESSAGE,
        PushNotification.Type.PROBLEM_DETECTED,
        PushNotification.Type.SERVICE_REMINDER,
        PushNotification.Type.LOW_TIRE_TREAD,
        PushNotification.Type.BATTERY_HEALTH,
        PushNotification.Type.WIPER_HEALTH,
        PushNotification.Type.OIL_HEALTH -> Notification.CATEGORY_RECOMMENDATION
    })
}
private fun Builder.applyDeleteIntent(
    context: Context,
    notification: PushNotification
) = apply {
    setDeleteIntent(NotificationUpdateBroadcastReceiver.getClearedIntent(context, notification))
}

private fun Builder.applyContentIntent(
    context: Context,
    notification: PushNotification
) = apply {
    setContentIntent(NotificationUpdateBroadcastReceiver.getOpenedIntent(context, notification))
}
/**
 * Before Android O the per-notification priority is the only ranking, so it stays at the default;
 * from O on it follows the importance of the channel config for the push type.
 */
private fun Builder.applyPriority(notification: PushNotification) = apply {
    setPriority(if (isPreOreo()) {
        Notification.PRIORITY_DEFAULT
    } else {
        ChannelConfig.fromPushType(notification.type).importance.toImportanceInt()
    })
}

private fun isPreOreo() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

/**
 * Call on a freshly created builder; the caller still needs to build and post it.
 */
fun Builder.applyDefaults(
    context: Context,
    pushNotification: PushNotification
) = apply {
    // -1 is Notification.DEFAULT_ALL, turning on the system default sound, vibration and lights.
    setDefaults(-1)
    // Re-posting under the same id updates the notification without alerting again.
    setOnlyAlertOnce(true)
    // Tapping does not remove the notification here; NotificationOpenedHandler cancels it after
    // the opened broadcast instead.
    setAutoCancel(false)
    this.setNotificationTime(pushNotification)
    // The same drawable is used as the small icon and is decoded for the bitmap passed to setLargeIcon.
    val smallIcon = R.drawable.ic_notification_white
    setSmallIcon(smallIcon)
    this.applyCategory(pushNotification)
        .applyDeleteIntent(context, pushNotification)
        .applyContentIntent(context, pushNotification)
        .applyPriority(pushNotification)
        .setMessageText(pushNotification)
        .setLargeIcon(BitmapFactory.decodeResource(context.resources, smallIcon))
}

/**
 * No setContentText is called, so the message appears only through the big-text style, while the
 * title is used in both the collapsed and expanded views.
 */
private fun Builder.setMessageText(notification: PushNotification) = apply {
    setContentTitle(notification.title)
    setStyle(BigTextStyle()
        .bigText(notification.message)
        .setBigContentTitle(notification.title))
}

private fun Builder.setNotificationTime(notification: PushNotification) = apply {
    // Fall back to the current time when the push has no send time
    setWhen(notification.sendTime?.toEpochMilli() ?: Instant.now().toEpochMilli())
}
