/*
 * Wires sensor-management engagement tracking and its view model into Kodein. The engagement
 * object is built on each lookup from the bound Mixpanel instance, while the view model is cached
 * per argument map within the activity-retained scope of an Activity and built inside an activity
 * binding context.
 */
package com.jalrirel.android.apisensormanagement

import android.app.Activity
import com.jalrirel.android.apisensormanagement.internal.SensorManagementEngagement
import com.jalrirel.android.apisensormanagement.internal.SensorManagementLegacyViewModel
import com.jalrirel.android.device.getDevice
import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.extensions.withActivityBindingContext
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.bindings.Multiton
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.type.generic

val SensorManagementModule = DI.Module("SensorManagementModule") {
    // A provider binding builds a new engagement object on every retrieval.
    bind<SensorManagementEngagement>() with provider {
        SensorManagementEngagement(instance<Mixpanel>())
    }
    // The receiver supplies the session and device; both remaining instance() calls are resolved
    // by parameter type.
    val creator: ActivityBindingContext.() -> SensorManagementLegacyViewModel = {
        SensorManagementLegacyViewModel(requireSession(), getDevice(), instance(), instance())
    }
    // One view model per activity, started as soon as it is created
    bind<SensorManagementLegacyViewModel>() with Multiton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<Map<String, Any>>(),
        generic<SensorManagementLegacyViewModel>(),
        null,
        true
    ) { arguments: Map<String, Any> ->
        withActivityBindingContext(arguments) {
            // Coroutines start only when the multiton creates a new instance, not when a cached
            // one is returned.
            creator().also { it.startCoroutines() }
        }
    }
}
