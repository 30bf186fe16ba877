/*
 * Tracks an app-support event tagged email, then opens email support with a fixed issue type
 * through this context's activity.
 */
package com.jalrirel.android.review

import android.content.Context
import com.jalrirel.android.appsupport.AppSupportClient
import com.jalrirel.android.extensions.activityOrNull
import com.jalrirel.android.mixpanel.FixdAuthMixpanelClient
import com.jalrirel.android.mixpanel.trackEvent

private suspend fun Context.emailSupportAction(
    mixpanelClient: Lazy<FixdAuthMixpanelClient>,
    appSupportClient: Lazy<AppSupportClient>
) {
    mixpanelClient.value.trackEvent("app support") { put("support", "email") }
    // Without an activity, only the event is recorded and no email flow starts.
    activityOrNull?.also { activity ->
        appSupportClient.value.launchEmailAppSupport(
            activity = activity,
            issueType = "Negative Experience",
        )
    }
}
