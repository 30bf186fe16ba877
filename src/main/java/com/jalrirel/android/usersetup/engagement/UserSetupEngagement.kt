/*
 * Records engagement events for the sign-up and login flows through the TracksEvents helpers,
 * using the constructor's endpoint. Each method builds its meta and sends one event. The page
 * views all use the name "viewed page" and differ only in the page name inside their meta.
 */
package com.jalrirel.android.usersetup.engagement

import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.android.user.User
import org.json.JSONObject
import java.util.Date

class UserSetupEngagement(override val endpoint: TrackingEndpoint) : TracksEvents {

    fun accountCreated(user: User) {
        // Runs before the event is tracked, and the stored time is the moment of this call.
        updateSuperProperties { put("registered at", Date()) }
        trackEngagementEvent("account created", ArgumentsBuilder().apply {
            put("user id", user.id)
        }.build())
    }

    fun loggedIn(user: User) {
        trackEngagementEvent("logged in", ArgumentsBuilder().apply {
            put("user id", user.id)
            // Always false on this path, so the flag is reported as a constant.
            put("touch id", false)
        }.build())
    }

    fun sawForgotPassword() {
        // Page views build their meta from a JSONObject instead of ArgumentsBuilder, with one key
        // each.
        trackEngagementEvent("viewed page", JSONObject().put("page name", "Forgot Password").toArguments())
    }

    fun sawLogin() {
        trackEngagementEvent("viewed page", JSONObject().put("page name", "Login").toArguments())
    }

    fun sawRegistration() {
        trackEngagementEvent("viewed page", JSONObject().put("page name", "Register").toArguments())
    }

    fun sawResetPassword() {
        trackEngagementEvent("viewed page", JSONObject().put("page name", "Reset Password").toArguments())
    }
}
