/*
 * Defines the fixed set of Android notification channels the push module can post to, each one a
 * singleton that carries a channel id, a string resource and an importance level. A caller picks
 * one object and calls toChannel with a Context to get a platform NotificationChannel that is
 * ready to be registered with NotificationManager. Because the class is sealed, a when over
 * ChannelConfig must cover every object, so adding a channel means updating each such when.
 */
package com.jalrirel.android.firebasepushnotifications.internal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.jalrirel.android.firebasepushnotifications.R

@Suppress("ClassName")
internal sealed class ChannelConfig {
    /**
     * Passed to NotificationChannel as the channel id, not as the visible name. Android keys a
     * channel's stored user settings by this id, so renaming it creates a new channel and leaves
     * the old one, with its settings, on the device.
     */
    abstract val name: String
    /**
     * String resource whose text toChannel passes as the channel's user-visible name, which is the
     * label users see in the system notification settings.
     */
    abstract val descriptionRes: Int
    /**
     * One of the NotificationManager.IMPORTANCE_* constants. Once a channel exists on a device,
     * the system keeps its importance and any changes the user made, so editing this value only
     * affects installs where the channel is created fresh.
     */
    abstract val importanceInt: Int

    /**
     * Fallback channel at IMPORTANCE_LOW, the only one here below DEFAULT, so its notifications
     * appear without sound.
     */
    data object Default : ChannelConfig() {
        override val name: String get() = "Other"
        override val descriptionRes get() = R.string.default_notification_channel
        override val importanceInt get() = NotificationManager.IMPORTANCE_LOW
    }

    /**
     * RecallDetected and ProblemDetected are the only channels at IMPORTANCE_HIGH, which lets
     * their notifications make sound and show as heads-up banners.
     */
    data object RecallDetected : ChannelConfig() {
        override val name: String get() = "RecallDetected"
        override val descriptionRes get() = R.string.push_not_recall_detected_channel_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_HIGH
    }

    data object ProblemDetected : ChannelConfig() {
        /**
         * Uses a backing field instead of a getter, unlike most of its neighbours; both forms
         * return the same constant, so callers see no difference.
         */
        override val name: String = "ProblemDetected"
        override val descriptionRes get() = R.string.push_not_problem_detected_channel_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_HIGH
    }

    data object VehicleHistoryReport : ChannelConfig() {
        override val name: String get() = "VehicleHistoryReport"
        override val descriptionRes get() = R.string.push_not_vehicle_history_report_channel_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object ServiceReminder : ChannelConfig() {
        override val name: String = "ServiceReminder"
        override val descriptionRes get() = R.string.push_not_service_reminder_channel_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object MechanicHotline : ChannelConfig() {
        override val name: String get() = "MechanicHotline"
        override val descriptionRes get() = R.string.push_not_mechanic_hotline_channel_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object WearItems : ChannelConfig() {
        override val name: String get() = "WearItems"
        override val descriptionRes get() = R.string.push_not_wear_items_channel_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object EmissionsPrecheck : ChannelConfig() {
        override val name: String get() = "EmissionsPrecheck"
        override val descriptionRes get() = R.string.push_not_emissions_precheck_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object DashLightLibrary : ChannelConfig() {
        override val name: String get() = "DashLightLibrary"
        override val descriptionRes get() = R.string.push_not_dash_light_library_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object PremiumSubscription : ChannelConfig() {
        /**
         * Unlike the other ids, this one contains a space. It is used as the channel id exactly as
         * written, so it must stay unchanged for existing installs to keep the same channel.
         */
        override val name: String get() = "Premium Subscription"
        override val descriptionRes get() = R.string.premium_notification_channel
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object WearItemSetup : ChannelConfig() {
        override val name: String get() = "WearItemSetup"
        override val descriptionRes get() = R.string.push_not_wear_item_setup_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object PremiumHome : ChannelConfig() {
        override val name: String get() = "PremiumHome"
        override val descriptionRes get() = R.string.push_not_premium_home_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object VehicleValue : ChannelConfig() {
        override val name: String get() = "VehicleValue"
        override val descriptionRes get() = R.string.push_not_vehicle_value_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object IssueForecastUpdate : ChannelConfig() {
        override val name: String get() = "IssueForecastUpdate"
        override val descriptionRes get() = R.string.push_not_issue_forecast_update_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object LiveData : ChannelConfig() {
        override val name: String get() = "LiveData"
        override val descriptionRes get() = R.string.push_not_live_data_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object ScanReminder : ChannelConfig() {
        override val name: String get() = "ScanReminder"
        override val descriptionRes get() = R.string.push_not_scan_reminder_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object ExpirationRecovery : ChannelConfig() {
        override val name: String get() = "ExpirationRecovery"
        override val descriptionRes get() = R.string.push_not_expiration_recovery_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object PaymentRecovery : ChannelConfig() {
        override val name: String get() = "PaymentRecovery"
        override val descriptionRes get() = R.string.push_not_payment_recovery_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object AiMechanic : ChannelConfig() {
        override val name: String get() = "AiMechanic"
        override val descriptionRes get() = R.string.push_not_ai_mechanic_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object BuyersGuide : ChannelConfig() {
        override val name: String get() = "BuyersGuide"
        override val descriptionRes get() = R.string.push_not_buyers_guide_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object UpdateMileage : ChannelConfig() {
        override val name: String get() = "UpdateMileage"
        override val descriptionRes get() = R.string.push_not_update_mileage_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object AiChatResurrection : ChannelConfig() {
        override val name: String get() = "AiChatResurrection"
        override val descriptionRes get() = R.string.push_not_ai_chat_resurrection_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object FixdInspect : ChannelConfig() {
        override val name: String get() = "FixdInspect"
        override val descriptionRes get() = R.string.push_not_fixd_inspect_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object CfcFeedback : ChannelConfig() {
        override val name: String get() = "CfcFeedback"
        override val descriptionRes get() = R.string.push_not_emissions_precheck_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    data object ReviewRedirect : ChannelConfig() {
        override val name: String get() = "ReviewRedirect"
        override val descriptionRes get() = R.string.push_not_review_redirect_title
        override val importanceInt get() = NotificationManager.IMPORTANCE_DEFAULT
    }

    /**
     * Builds a new NotificationChannel on every call and resolves descriptionRes through the given
     * context, so the name follows that context's locale. For example, RecallDetected yields id
     * "RecallDetected", the text of push_not_recall_detected_channel_title and IMPORTANCE_HIGH.
     * NotificationChannel exists only from API 26, so callers must run this on API 26 or later.
     */
    fun toChannel(context: Context): NotificationChannel =
        NotificationChannel(name, context.getString(descriptionRes), importanceInt)
}
