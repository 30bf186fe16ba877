/*
 * Mixpanel extension helpers for user setup analytics. Page views go through trackViewedPage, and
 * OTP request, success and failure are sent through trackEvent with empty arguments.
 */
package com.jalrirel.android.usersetup.internal

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel

internal fun Mixpanel.sawLandingPage() {
    trackViewedPage("enhanced landing")
}

internal fun Mixpanel.sawOtp() {
    trackViewedPage("OTP email")
}

internal fun Mixpanel.requestedOtp() {
    trackEvent("OTP requested", emptyPrimitiveArgs())
}

internal fun Mixpanel.sawOtpVerify() {
    trackViewedPage("OTP verify")
}

internal fun Mixpanel.otpSuccessful() {
    trackEvent("OTP succeeded", emptyPrimitiveArgs())
}

internal fun Mixpanel.otpFailed() {
    trackEvent("OTP failed", emptyPrimitiveArgs())
}
