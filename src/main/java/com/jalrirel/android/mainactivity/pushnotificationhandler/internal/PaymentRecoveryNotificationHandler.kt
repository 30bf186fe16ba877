package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import android.content.Intent
import android.net.Uri
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

/**
 * A failed subscription payment: opens the Play Store's payment methods page (in the Play Store
 * app, as the action items' update-payment-method item does).
 */
internal class PaymentRecoveryNotificationHandler : NotificationHandler() {
    override val typeHandled = PushNotification.Type.PAYMENT_RECOVERY

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/paymentmethods"))
                .setPackage("com.android.vending")
        )
    }
}
