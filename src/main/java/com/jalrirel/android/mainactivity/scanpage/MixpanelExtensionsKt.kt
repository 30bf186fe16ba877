/*
 * Sends a "scan page tapped button" Mixpanel event with the given button name under "Button".
 */
@file:JvmName("MixpanelExtensionsKt")

package com.jalrirel.android.mainactivity.scanpage

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

fun Mixpanel.trackTappedScanPageButton(
    buttonNameString: String
) {
    this.trackEvent("scan page tapped button") {
        put("Button", buttonNameString)
    }
}
