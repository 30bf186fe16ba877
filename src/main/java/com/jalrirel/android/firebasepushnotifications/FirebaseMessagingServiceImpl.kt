/*
 * Receives Firebase pushes, drops repeats and shows each new one as an Android notification on a
 * channel chosen by its type. onMessageReceived tracks the raw message, checks and records its
 * parsed id in seenIds, turns the data map into a PushNotification through Moshi, tracks title and
 * body, then builds the channel and notification through a chain of builder extensions. The push
 * id doubles as the notification id passed to notify. onNewToken hands refreshed tokens to
 * DeviceClient on the main dispatcher and adds that job to disposeBag, which onDestroy disposes.
 */
package com.jalrirel.android.firebasepushnotifications

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.firebasepushnotifications.internal.ChannelConfig
import com.jalrirel.android.firebasepushnotifications.internal.OnPushClearedBroadcastReceiver
import com.jalrirel.android.firebasepushnotifications.internal.PushHandlerActivity
import com.jalrirel.android.firebasepushnotifications.internal.parsePushId
import com.jalrirel.android.firebasepushnotifications.internal.trackReceivedPushNotification
import com.jalrirel.android.firebasepushnotifications.internal.trackReceivedRemoteMessage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotification.Type
import com.jalrirel.android.serialization.deserialize
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import org.kodein.di.DIAware
import org.kodein.di.instance

import io.reactivex.rxjava3.disposables.CompositeDisposable

class FirebaseMessagingServiceImpl : FirebaseMessagingService(), DIAware {
    /**
     * Lazy because applicationContext is not yet attached when a Service object is constructed;
     * the application object must implement DIAware, or the cast throws on first use of any
     * injected field.
     */
    override val di by lazy { (applicationContext as DIAware).di }

    internal val deviceClient by instance<DeviceClient>()
    private val mixpanel by instance<Mixpanel>()
    private val moshi by instance<Moshi>()
    private val disposeBag = CompositeDisposable()
    /**
     * Ids handled by this service instance, kept in insertion order; nothing here removes entries,
     * so the duplicate check covers every id seen since the instance was created.
     */
    private val seenIds = linkedSetOf<Int>()

    /**
     * Only SUBSCRIPTION_WIN_BACK_OFFER is marked "promo"; every other type, UNKNOWN included, is a
     * recommendation. The when has no else, so a new Type constant will not compile until it gets
     * a branch here.
     */
    private fun NotificationCompat.Builder.applyCategory(pushNotification: PushNotification): NotificationCompat.Builder {
        setCategory(
            when (pushNotification.type) {
                Type.SUBSCRIPTION_WIN_BACK_OFFER -> "promo"
                Type.PROBLEM_DETECTED,
                Type.SERVICE_REMINDER,
                Type.BATTERY_HEALTH,
                Type.WIPER_HEALTH,
                Type.OIL_HEALTH,
                Type.LOW_TIRE_TREAD,
                Type.VEHICLE_VALUE,
                Type.RECALL_ALERT,
                Type.VEHICLE_HISTORY_REPORT,
                Type.FMH_PAGE,
                Type.SCAN_REMINDER,
                Type.UPDATE_MILEAGE,
                Type.EXPIRATION_RECOVERY,
                Type.PAYMENT_RECOVERY,
                Type.WEAR_ITEM_SETUP,
                Type.AI_MECHANIC,
                Type.EMISSIONS_PRECHECK,
                Type.LIVE_DATA,
                Type.DASH_LIGHT_LIBRARY,
                Type.PREMIUM_HOME,
                Type.CFC_FEEDBACK,
                Type.ISSUE_FORECAST_UPDATE,
                Type.REVIEW_REDIRECT,
                Type.AI_CHAT_RESURRECTION,
                Type.BUYERS_GUIDE,
                Type.FIXD_INSPECT,
                Type.SERVICE_CENTER_MESSAGE,
                Type.SUBSCRIPTION_LINKED,
                Type.UNKNOWN -> NotificationCompat.CATEGORY_RECOMMENDATION
            }
        )
        return this
    }

    private fun NotificationCompat.Builder.applyContentIntent(context: Context, pushNotification: PushNotification, moshi: Moshi): NotificationCompat.Builder {
        setContentIntent(PushHandlerActivity.getActivityPendingIntent(context, pushNotification, moshi))
        return this
    }

    private fun NotificationCompat.Builder.applyDefaults(context: Context, pushNotification: PushNotification, moshi: Moshi): NotificationCompat.Builder {
        return apply {
            // DEFAULT_ALL asks for sound, vibration and lights, which only matter before Android
            // O; from O on the channel decides. With autoCancel off, tapping the notification does
            // not dismiss it.
            setDefaults(Notification.DEFAULT_ALL)
            // A later notify with the same id updates the notification silently instead of
            // alerting again.
            setOnlyAlertOnce(true)
            setAutoCancel(false)

            setNotificationTime(pushNotification)
            setSmallIcon(R.drawable.ic_notification_white)
            applyCategory(pushNotification)
            // The delete intent reaches OnPushClearedBroadcastReceiver when the user swipes the
            // notification away, and the content intent opens PushHandlerActivity with the push
            // serialized through Moshi.
            applyDeleteIntent(context, pushNotification)
            applyContentIntent(context, pushNotification, moshi)
            applyPriority(pushNotification)
            setMessageText(pushNotification)
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_white)
            setLargeIcon(bitmap)
        }
    }

    private fun NotificationCompat.Builder.applyDeleteIntent(context: Context, pushNotification: PushNotification): NotificationCompat.Builder {
        setDeleteIntent(OnPushClearedBroadcastReceiver.getPendingIntent(context, pushNotification))
        return this
    }

    private fun NotificationCompat.Builder.applyPriority(pushNotification: PushNotification): NotificationCompat.Builder {
        return apply {
            // Same ChannelConfig that toChannel uses, so priority and channel importance come from
            // one mapping; IMPORTANCE_HIGH becomes PRIORITY_HIGH, while DEFAULT, NONE or any other
            // value falls to PRIORITY_DEFAULT.
            val channelConfig = pushNotification.toChannelConfig()
            // Priority drives ranking before Android O. From O on, the channel importance applies
            // instead. Importance and priority are different scales, so the importance is mapped.
            setPriority(
                when (channelConfig.importanceInt) {
                    NotificationManagerCompat.IMPORTANCE_MAX -> NotificationCompat.PRIORITY_MAX
                    NotificationManagerCompat.IMPORTANCE_HIGH -> NotificationCompat.PRIORITY_HIGH
                    NotificationManagerCompat.IMPORTANCE_LOW -> NotificationCompat.PRIORITY_LOW
                    NotificationManagerCompat.IMPORTANCE_MIN -> NotificationCompat.PRIORITY_MIN
                    else -> NotificationCompat.PRIORITY_DEFAULT
                }
            )
        }
    }

    /**
     * Every data entry is copied as a string, so a payload {title: "Hi", type: "RECALL_ALERT"}
     * becomes {"title":"Hi","type":"RECALL_ALERT"} with all values quoted. A null result makes
     * onMessageReceived stop without posting anything.
     */
    private fun Moshi.deserializePush(message: RemoteMessage): PushNotification? {
        val jsonObject = JSONObject()
        message.data.forEach {
            jsonObject.put(it.key, it.value)
        }
        return deserialize(
            jsonObject.toString(),
            PushNotification::class.java,
        )
    }

    private fun Context.getPushNotificationManager() = NotificationManagerCompat.from(this)

    private fun RemoteMessage.hasBeenSeenRecently(): Boolean {
        // When no id can be parsed the lookup is for null, which the set never holds, so the
        // result is false and onMessageReceived stops at the next step instead.
        return seenIds.contains(parsePushId())
    }

    private fun NotificationCompat.Builder.setMessageText(pushNotification: PushNotification): NotificationCompat.Builder {
        setContentTitle(pushNotification.title)
        // The body is supplied only through BigTextStyle; the title is set both as the content
        // title and as the expanded title.
        setStyle(NotificationCompat.BigTextStyle().bigText(pushNotification.body).setBigContentTitle(pushNotification.title))
        return this
    }

    private fun NotificationCompat.Builder.setNotificationTime(pushNotification: PushNotification): NotificationCompat.Builder {
        return apply {
            // A push without sendTime is stamped with the time it is built.
            setWhen((pushNotification.sendTime ?: Instant.now()).toEpochMilli())
        }
    }

    private fun PushNotification.toAndroidNotification(context: Context, moshi: Moshi): android.app.Notification {
        // The builder's channel id must match the channel that onMessageReceived registers before
        // calling notify.
        return NotificationCompat.Builder(context, toChannel(context).id)
            .applyDefaults(context, this, moshi)
            .build()
    }

    // api 26 = android O
    private fun PushNotification.toChannel(context: Context): NotificationChannel {
        return toChannelOAndUp(context)
    }

    /**
     * Four wear types share WearItems, and SERVICE_CENTER_MESSAGE, SUBSCRIPTION_LINKED and UNKNOWN
     * share Default; every other type has its own config. Like applyCategory this when has no
     * else.
     */
    private fun PushNotification.toChannelConfig(): ChannelConfig {
        return when (type) {
            Type.RECALL_ALERT -> ChannelConfig.RecallDetected
            Type.PROBLEM_DETECTED -> ChannelConfig.ProblemDetected
            Type.SERVICE_REMINDER -> ChannelConfig.ServiceReminder
            Type.SUBSCRIPTION_WIN_BACK_OFFER -> ChannelConfig.PremiumSubscription
            Type.BATTERY_HEALTH,
            Type.WIPER_HEALTH,
            Type.OIL_HEALTH,
            Type.LOW_TIRE_TREAD,
            -> ChannelConfig.WearItems

            Type.VEHICLE_VALUE -> ChannelConfig.VehicleValue
            Type.VEHICLE_HISTORY_REPORT -> ChannelConfig.VehicleHistoryReport
            Type.FMH_PAGE -> ChannelConfig.MechanicHotline
            Type.SCAN_REMINDER -> ChannelConfig.ScanReminder
            Type.UPDATE_MILEAGE -> ChannelConfig.UpdateMileage
            Type.EXPIRATION_RECOVERY -> ChannelConfig.ExpirationRecovery
            Type.PAYMENT_RECOVERY -> ChannelConfig.PaymentRecovery
            Type.WEAR_ITEM_SETUP -> ChannelConfig.WearItemSetup
            Type.AI_MECHANIC -> ChannelConfig.AiMechanic
            Type.EMISSIONS_PRECHECK -> ChannelConfig.EmissionsPrecheck
            Type.LIVE_DATA -> ChannelConfig.LiveData
            Type.DASH_LIGHT_LIBRARY -> ChannelConfig.DashLightLibrary
            Type.PREMIUM_HOME -> ChannelConfig.PremiumHome
            Type.CFC_FEEDBACK -> ChannelConfig.CfcFeedback
            Type.ISSUE_FORECAST_UPDATE -> ChannelConfig.IssueForecastUpdate
            Type.REVIEW_REDIRECT -> ChannelConfig.ReviewRedirect
            Type.AI_CHAT_RESURRECTION -> ChannelConfig.AiChatResurrection
            Type.BUYERS_GUIDE -> ChannelConfig.BuyersGuide
            Type.FIXD_INSPECT -> ChannelConfig.FixdInspect
            Type.SERVICE_CENTER_MESSAGE, Type.SUBSCRIPTION_LINKED,
            Type.UNKNOWN -> ChannelConfig.Default
        }
    }

    @RequiresApi(26)
    private fun PushNotification.toChannelOAndUp(context: Context): NotificationChannel {
        return toChannelConfig().toChannel(context)
    }

    override fun onDestroy() {
        // Disposes what onNewToken added to disposeBag before the superclass tears the service
        // down.
        disposeBag.dispose()
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Tracked before the duplicate check, so every delivery is recorded, repeats included.
        mixpanel.trackReceivedRemoteMessage(message)
        if (message.hasBeenSeenRecently()) {
            return
        }
        // A message without a parsable id is neither recorded nor shown.
        val id = message.parsePushId() ?: return
        // Recorded before deserialization, so a payload that fails to parse is still marked seen
        // and a redelivery of the same id is skipped.
        seenIds.add(id)

        val pushNotification = moshi.deserializePush(message) ?: return

        // A missing title or body is tracked as an empty string.
        mixpanel.trackReceivedPushNotification(pushNotification.title ?: "", pushNotification.body ?: "")

        applicationContext.getPushNotificationManager().apply {
            val channel = pushNotification.toChannel(applicationContext)
            val notification = pushNotification.toAndroidNotification(applicationContext, moshi)
            // Registering the channel on every message is harmless, since re-creating an existing
            // channel id keeps the settings the user changed.
            createNotificationChannel(channel)
            // Without the permission the channel is still created, but nothing is posted.
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notify(id, notification)
            }
        }
    }

    override fun onNewToken(token: String) {
        // Each token update gets a fresh scope on the main dispatcher; the job is tied only to
        // disposeBag.
        CoroutineScope(Dispatchers.Main)
            .launch { deviceClient.onNotificationTokenUpdated(token) }
            .addTo(disposeBag)
    }

}
