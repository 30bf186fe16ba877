/*
 * Receives push data messages, fetches the full push from the repository by the id parsed from the
 * message, marks it delivered, then builds an Android notification and posts it under that same
 * id. On Android O and later a channel is built from the push type and registered first, so the
 * notification's channel id exists when it is posted. New tokens are forwarded to the device
 * client. Messages are de-duplicated through the in-memory seenIds set, and all launched work is
 * added to disposeBag.
 */
package com.jalrirel.android.pushnotifications.internal

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotification.Type.*
import com.jalrirel.android.pushnotificationapi.PushNotificationRepository
import com.jalrirel.android.pushnotifications.PushHandlerActivity
import com.jalrirel.two.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.CompositeDisposable
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * Handles incoming remote push data messages (notifications).
 */
class FirebaseMessagingServiceImpl : FirebaseMessagingService(), DIAware {

    /**
     * Resolved lazily from the nearest Kodein container on first access, so these must not be read
     * before the service has a context.
     */
    override val di: DI by closestDI()
    val deviceClient: DeviceClient by instance()
    val repo: PushNotificationRepository by instance()
    val mixpanel: Mixpanel by instance()

    // Ids of pushes that were already handled, used to avoid showing duplicates
    private val seenIds = mutableSetOf<Int>()
    /**
     * Receives every job launched below through addTo, so onDestroy can clear them together.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * Pending jobs are cleared before the service tears down. A push already being handled still finishes.
     */
    override fun onDestroy() {
        disposeBag.clear()
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Log event
        mixpanel.trackReceivedRemoteMessage(message)

        // A message whose id cannot be parsed is never counted as seen here; the next step drops
        // it instead.
        if (hasBeenSeenRecently(message)) {
            return
        }

        val pushId = message.parsePushId() ?: return
        // The id is recorded before the asynchronous load, so a second delivery of the same push
        // that arrives while the first is still loading is skipped. Ids are never removed in this
        // class, and the set lasts only as long as this service instance.
        seenIds.add(pushId)

        // Each message gets its own scope on the main dispatcher. If loadNotification returns
        // null, the push is neither marked delivered nor shown, but its id stays in seenIds, so a
        // later redelivery is ignored.
        CoroutineScope(Dispatchers.Main).launch { withContext(NonCancellable) {
            // 1. Load push from backend
            val pushNotification = loadNotification(pushId) ?: return@withContext

            // Log event
            mixpanel.trackReceivedPushNotification(
                pushNotification.title ?: "",
                pushNotification.message ?: ""
            )

            // 2. Update push state
            setPushAsDelivered(repo, pushId)

            val nm = getPushNotificationManager(applicationContext)

            // 3. Transform to Android notification
            val androidChannel = toChannel(pushNotification, applicationContext)
            // The O and later path builds its own channel config again from the push type, so the
            // channel id it uses matches androidChannel.
            val androidNotification = toAndroidNotification(pushNotification, applicationContext)

            // Channels only exist from Android O on. Creating a channel whose id is already
            // registered is allowed by the platform, so this runs for every push.
            if (androidChannel != null) {
                nm.createNotificationChannel(androidChannel)
            }

            // Using the push id as the notification id makes a later post for the same push
            // replace the shown one rather than add another.
            nm.notify(pushId, androidNotification)
        } }.addTo(disposeBag)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is handed over on the main dispatcher. The work is tracked in disposeBag like
        // message handling.
        CoroutineScope(Dispatchers.Main).launch {
            deviceClient.onNotificationTokenUpdated(token)
        }.addTo(disposeBag)
    }

    fun getPushNotificationManager(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    private fun hasBeenSeenRecently(message: RemoteMessage): Boolean {
        return seenIds.contains(message.parsePushId())
    }

    suspend fun setPushAsDelivered(repository: PushNotificationRepository, pushId: Int) {
        repository.updatePushState(pushId, PushNotification.State.DELIVERED)
    }

    suspend fun loadNotification(pushId: Int): PushNotification? {
        // A null result means the backend has no usable push for this id, and the caller stops.
        return repo.getPush(pushId).pushIfAvailable
    }

    fun toAndroidNotification(notification: PushNotification, context: Context): Notification {
        return if (isPreOreo()) {
            toAndroidNotificationPreO(notification, context)
        } else {
            toAndroidNotificationOAndUp(notification, context)
        }
    }

    private fun toAndroidNotificationPreO(notification: PushNotification, context: Context): Notification {
        return applyDefaults(NotificationCompat.Builder(context), context, notification).build()
    }

    fun toChannel(notification: PushNotification, context: Context): NotificationChannel? {
        return if (isPreOreo()) {
            null
        } else {
            toChannelOAndUp(notification, context)
        }
    }

    /**
     * O is API level 26, the first level with notification channels.
     */
    private fun isPreOreo() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    /**
     * This method and toChannelOAndUp call channel APIs that do not exist below O, so they are
     * only reached when isPreOreo is false.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun toAndroidNotificationOAndUp(notification: PushNotification, context: Context): Notification {
        val channelConfig = toChannelOAndUp(notification, context)
        return applyDefaults(NotificationCompat.Builder(context, channelConfig.id), context, notification).build()
    }

    private fun applyDefaults(builder: NotificationCompat.Builder,
                              context: Context,
                              notification: PushNotification): NotificationCompat.Builder {
        builder.apply {
            setDefaults(NotificationCompat.DEFAULT_ALL)
            // With only-alert-once set, a replacement posted under the same push id updates
            // silently instead of sounding again.
            setOnlyAlertOnce(true)
            // Auto-cancel is off, so tapping the notification does not remove it.
            setAutoCancel(false)
            setNotificationTime(this, notification)
            setSmallIcon(R.drawable.ic_notification_white)
            applyCategory(this, notification)
            applyDeleteIntent(this, context, notification)
            applyContentIntent(this, context, notification)
            applyPriority(this, notification)
            setMessageText(this, notification)
            // The large icon is decoded from the same drawable as the small icon on every build.
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_white))
        }
        return builder
    }

    private fun applyCategory(builder: NotificationCompat.Builder,
                              notification: PushNotification): NotificationCompat.Builder {
        // This when is used as an expression over the push type, so adding a type without a case
        // here fails to compile.
        builder.setCategory(when(notification.type) {
            SUBSCRIPTION_WIN_BACK_OFFER -> NotificationCompat.CATEGORY_PROMO
            SUBSCRIPTION_LINKED -> NotificationCompat.CATEGORY_STATUS
            MIXPANEL_VEHICLE_VALUE,
            SERVICE_CENTER_MESSAGE,
            PROBLEM_DETECTED,
            SERVICE_REMINDER,
            LOW_TIRE_TREAD,
            BATTERY_HEALTH,
            WIPER_HEALTH,
            OIL_HEALTH -> NotificationCompat.CATEGORY_RECOMMENDATION
        })
        return builder
    }

    private fun applyDeleteIntent(builder: NotificationCompat.Builder, context: Context,
                                  notification: PushNotification): NotificationCompat.Builder {
        // The pending intent reaches the broadcast receiver when the user dismisses the
        // notification.
        val clearedEventIntent = OnPushClearedBroadcastReceiver.getPendingIntent(context, notification)
        builder.setDeleteIntent(clearedEventIntent)
        return builder
    }

    private fun applyContentIntent(builder: NotificationCompat.Builder, context: Context,
                                   notification: PushNotification): NotificationCompat.Builder {
        // A null title or message is passed on as an empty string.
        builder.setContentIntent(
            PushHandlerActivity.getActivityPendingIntent(context,
                notification.id,
                notification.title ?: "",
                notification.message ?: ""
            )
        )
        return builder
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun toChannelOAndUp(notification: PushNotification, context: Context): NotificationChannel {
        val config = toChannelConfig(notification)
        return config.toChannel(context)
    }

    private fun setMessageText(builder: NotificationCompat.Builder,
                               notification: PushNotification): NotificationCompat.Builder {
        // No content text is set, so the collapsed notification shows only the title. The message
        // appears only in the expanded big-text view.
        return builder.apply {
            setContentTitle(notification.title)
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(notification.message)
                    .setBigContentTitle(notification.title))
        }
    }

    private fun applyPriority(builder: NotificationCompat.Builder,
                              notification: PushNotification): NotificationCompat.Builder {
        // Below O the priority is always the default. From O on, it mirrors the importance of the
        // channel chosen for this push type. For example, a channel with IMPORTANCE_HIGH gives
        // PRIORITY_HIGH, and any importance not listed, including the default, gives
        // PRIORITY_DEFAULT.
        builder.priority = when {
            isPreOreo() -> NotificationCompat.PRIORITY_DEFAULT
            else -> when (toChannelConfig(notification).importanceInt) {
                NotificationManagerCompat.IMPORTANCE_MAX -> NotificationCompat.PRIORITY_MAX
                NotificationManagerCompat.IMPORTANCE_HIGH -> NotificationCompat.PRIORITY_HIGH
                NotificationManagerCompat.IMPORTANCE_LOW -> NotificationCompat.PRIORITY_LOW
                NotificationManagerCompat.IMPORTANCE_MIN -> NotificationCompat.PRIORITY_MIN
                else -> NotificationCompat.PRIORITY_DEFAULT
            }
        }
        return builder
    }

    /**
     * Uses the push's send time, or the current time if it has none.
     */
    private fun setNotificationTime(builder: NotificationCompat.Builder,
                                    notification: PushNotification): NotificationCompat.Builder {
        val time = notification.sendTime ?: Instant.now()
        // The notification timestamp is set in epoch milliseconds.
        return builder.setWhen(time.toEpochMilli())
    }

    /**
     * Each type maps to exactly one channel. The four wear-item health types share the WearItems
     * channel, and both subscription types share PremiumSubscription, so users control them as
     * groups.
     */
    private fun toChannelConfig(notification: PushNotification): ChannelConfig = when (notification.type) {
        MIXPANEL_VEHICLE_VALUE -> ChannelConfig.Default
        SERVICE_CENTER_MESSAGE -> ChannelConfig.ServiceCenterCampaign
        PROBLEM_DETECTED -> ChannelConfig.ProblemDetected
        SERVICE_REMINDER -> ChannelConfig.ServiceReminder
        LOW_TIRE_TREAD,
        BATTERY_HEALTH,
        WIPER_HEALTH,
        OIL_HEALTH -> ChannelConfig.WearItems
        SUBSCRIPTION_WIN_BACK_OFFER,
        SUBSCRIPTION_LINKED -> ChannelConfig.PremiumSubscription
    }

}
