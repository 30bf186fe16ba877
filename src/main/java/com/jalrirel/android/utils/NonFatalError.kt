/*
 * Reports a non-fatal error: logs the message at info level, then tracks a Mixpanel event carrying
 * it and a fixed version label.
 */
package com.jalrirel.android.utils

import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import org.kodein.di.instance
import org.kodein.di.DIAware

fun DIAware.nonFatalError(message: String) {
    val mixpanel: Mixpanel by di.instance()
    LogManager.getLogger().i("🔥🔥🔥: NON-FATAL ERROR v25.20 $message")
    mixpanel.trackEvent("non fatal error") {
        put("version", "25.20")
        put("message", message)
    }
}
