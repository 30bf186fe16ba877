/*
 * Opens the AI Mechanic chat for an AI_CHAT_RESURRECTION push, but only for users whose billing
 * status grants premium access. Everyone else gets a log line and no screen.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity

class AiChatResurrectionNotificationHandler(
    private val billing: AppBilling,
    private val logger: Logger,
) : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        // Premium status is read again on each push, so a subscription change between pushes is
        // seen. The chat id is converted to Int only when present, and a null chatId is passed on
        // as null.
        if (billing.getUserPremiumStatus().hasPremiumAccess) {
            AiMechanicActivity.launch(activity, chatId = push.chatId?.toInt())
        } else {
            logger.i("AI Chat Resurrection push sent to non-premium customer")
        }
    }

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.AI_CHAT_RESURRECTION
}
