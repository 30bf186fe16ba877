/*
 * Defines a fixed set of notification channel settings as singleton objects, each giving a channel
 * name, a string resource and an importance level. Callers pick one and pass a Context to
 * toChannel, which builds a platform NotificationChannel from those three values. Because the
 * class is sealed, a `when` over ChannelConfig can cover every channel without an else branch.
 */
package com.jalrirel.android.pushnotifications.internal

import android.app.NotificationChannel
import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.jalrirel.two.R

internal sealed class ChannelConfig {

    abstract val name: String

    @get:StringRes
    abstract val descriptionRes: Int

    /**
     * Set from NotificationManagerCompat constants, whose values match the platform
     * NotificationManager importance levels that the constructor expects.
     */
    abstract val importanceInt: Int

    /**
     * The name becomes the channel id and the resolved string becomes the name users see. Changing
     * a name therefore registers a separate channel instead of renaming the old one.
     * NotificationChannel exists only from API 26.
     */
    fun toChannel(context: Context): NotificationChannel {
        return NotificationChannel(name, context.getString(descriptionRes), importanceInt)
    }

    object PremiumSubscription : ChannelConfig() {
        override val name: String
            get() = "Premium Subscription"

        override val descriptionRes: Int
            get() = R.string.premium_notification_channel

        override val importanceInt: Int
            get() = NotificationManagerCompat.IMPORTANCE_DEFAULT
    }

    object Default : ChannelConfig() {
        override val name: String
            get() = "Other"

        override val descriptionRes: Int
            get() = R.string.default_notification_channel
        override val importanceInt: Int
            get() = NotificationManagerCompat.IMPORTANCE_LOW
    }

    object ProblemDetected : ChannelConfig() {
        override val name: String = "ProblemDetected"

        override val descriptionRes: Int
            get() = R.string.push_not_problem_detected_channel_title
        /**
         * The only HIGH-importance channel here, so these notifications may appear as heads-up
         * alerts.
         */
        override val importanceInt: Int
            get() = NotificationManagerCompat.IMPORTANCE_HIGH
    }

    object ServiceReminder : ChannelConfig() {
        override val name: String = "ServiceReminder"

        override val descriptionRes: Int
            get() = R.string.push_not_service_reminder_channel_title
        override val importanceInt: Int
            get() = NotificationManagerCompat.IMPORTANCE_DEFAULT
    }

    object WearItems : ChannelConfig() {
        override val name: String
            get() = "WearItems"

        override val descriptionRes: Int
            get() = R.string.push_not_wear_items_channel_title
        override val importanceInt: Int
            get() = NotificationManagerCompat.IMPORTANCE_DEFAULT
    }

    object ServiceCenterCampaign : ChannelConfig() {
        override val name: String = "ServiceCenterCampaign"

        override val descriptionRes: Int
            get() = R.string.push_not_service_center_campaign_channel_title
        override val importanceInt: Int
            get() = NotificationManagerCompat.IMPORTANCE_LOW
    }
}
