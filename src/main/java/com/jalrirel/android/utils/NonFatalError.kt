package com.jalrirel.android.utils

import org.kodein.di.DIAwareKt

import app.di.types.ia_2

import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

import org.kodein.type.generic

/**
 * Logs and reports the same message. The version text appears in both and must be kept in step.
 */
fun ia_2.nonFatalError(message: String) {
    val mixpanel: Mixpanel by DIAwareKt.a(di, generic<Mixpanel>(), null)
    LogManager.getLogger().i("🔥🔥🔥: NON-FATAL ERROR v25.20 $message")
    mixpanel.trackEvent("non fatal error") {
        put("version", "25.20")
        put("message", message)
    }
}
