/*
 * Declares the hotline's DI bindings: a named phone number constant, one shared engagement
 * service, and a launcher kept per activity.
 */
package com.jalrirel.android.mechanichotline

import android.app.Activity
import com.jalrirel.android.mechanichotline.internal.DefaultMechanicHotlineLauncher
import com.jalrirel.android.mechanichotline.internal.MechanicHotlineEngagementService
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.android.AndroidComponentsWeakScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.with

val mechanicHotlineModule = DI.Module("MechanicHotlineModule") {
    // Bound under a tag, so consumers must inject it by this exact name.
    constant("MechanicHotlinePhoneNumber") with "+15555550123"
    // One instance for the container, created on first request from the bound Mixpanel.
    bind<MechanicHotlineEngagementService>() with singleton { MechanicHotlineEngagementService(instance<Mixpanel>()) }
    // The weak Activity scope gives each activity its own launcher and releases it along with that
    // activity.
    bind<MechanicHotlineLauncher>() with scoped<Activity>(AndroidComponentsWeakScope).singleton { DefaultMechanicHotlineLauncher(requireSession()) }
}
