/*
 * Renders the scan page footer: a centred column showing a balance, the signed-in user's email and
 * numeric id, plus a one-time purchase button for staff. In preview mode it uses fixed sample
 * values and a no-op action, so no dependency injection or session is needed. Otherwise it
 * resolves billing and the session from Kodein. A completed purchase reports its outcome as a
 * toast through showPurchaseResult.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.jalrirel.android.R
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.session.User
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun FooterView() {
    val context = LocalContext.current
    // This scope is tied to the composition, so leaving it cancels a purchase coroutine that is
    // still running.
    val coroutineScope = rememberCoroutineScope()

    // These vals are declared without values so each branch below assigns every one of them
    // exactly once.
    val email: String
    val userId: Int
    val user: User
    val action: () -> Unit
    if (previewMode.current) {
        email = "user@app.example"
        userId = 123456
        user = User.sample()
        action = {}
    } else {

        val di = localDI()
        val billing: AppBilling by di.instance()
        val sessionClient: SessionClient by di.instance()
        // The email, id and user shown below all come from this session.
        val session = sessionClient.requireSession()
        email = session.user.email
        userId = session.getUserId()
        user = session.user

        // A click starts the purchase only when the context is a MainActivity. Any other context
        // makes the click do nothing.
        action = {
            coroutineScope.launch {
                (context as? MainActivity)?.let {
                    billing.buyOneTimePurchase(it) { result ->
                        showPurchaseResult(context, result)
                    }
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Preview mode always shows the button so the layout can be checked without a staff user.
        if (user.isStaff() || previewMode.current) {
            GenericButton(
                text = "$0.99 In App Purchase",
                onClick = action,
                style = ButtonStyle.Confirmation
            )
            Spacer(modifier = Modifier.height(Dimensions.MEDIUM_PADDING))
        }

        val balance = "25.20"
        Text(text = stringResource(id = R.string.shows_fp_balance, balance))
        Text(
            text = stringResource(
                id = R.string.shows_current_user_with_email,
                email
            )
        )

        // The id is converted to a String before it is formatted into the resource.
        Text(text = stringResource(id = R.string.shows_current_user_id, userId.toString()))
    }
}

private fun showPurchaseResult(context: Context, result: BillingResult) {
    // Only OK counts as success. Every other response code, cancellation included, shows the same
    // failure toast.
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        Toast.makeText(
            context,
            R.string.success,
            Toast.LENGTH_LONG
        ).show()
    } else {
        Toast.makeText(
            context,
            "purchase failed/cancelled",
            Toast.LENGTH_LONG
        ).show()
    }
}
