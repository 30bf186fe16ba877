/*
 * Builds a Kodein DI module that wires up tracking. It registers three session-change listeners
 * into a set tagged "SessionChangeListeners", binds one shared composite TrackingEndpoint, and
 * provides FirebaseAnalytics. Code that injects the tagged set gets every listener, so each of
 * them reacts to the same session and logout calls.
 */
package com.jalrirel.android.tracking

import com.jalrirel.android.device.device
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.tracking.endpoints.CompositeEndpoint
import com.jalrirel.android.tracking.endpoints.FirebaseEndpoint
import com.jalrirel.android.tracking.endpoints.LoggerEndpoint
import com.jalrirel.android.tracking.endpoints.MixpanelEndpoint
import com.jalrirel.android.tracking.sessionlisteners.DeviceUpdateSessionChangeListener
import com.jalrirel.android.tracking.sessionlisteners.FirebaseSessionListener
import com.jalrirel.android.tracking.sessionlisteners.MixpanelSessionListener
import com.google.firebase.analytics.FirebaseAnalytics
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val eventsModule: DI.Module = DI.Module("EventsModule") {
    inBindSet<SessionChangeListener>(tag = "SessionChangeListeners") {
        // Because this is a provider, a new FirebaseSessionListener is built each time the set is
        // resolved.
        add { provider { FirebaseSessionListener(instance()) } }
        add {
            provider {
                // Mixpanel and the staff-link base come from the container, but device comes from
                // the imported top-level property.
                MixpanelSessionListener(
                    mixpanel = instance(),
                    device = device,
                    baseStaffLink = instance(tag = "BaseStaffLink")
                )
            }
        }
        add {
            // Because this is a singleton, every resolution of the set shares one instance and its
            // dispose bag, so onLogout can clear work that an earlier onSession started.
            singleton {
                DeviceUpdateSessionChangeListener(
                    instance(),
                    instance()
                )
            }
        }
    }
    // Every tracked request goes to the log, Firebase (app events) and Mixpanel (the rest).
    bind<TrackingEndpoint>() with singleton {
        CompositeEndpoint(
            setOf(LoggerEndpoint(instance()), FirebaseEndpoint(instance()), MixpanelEndpoint(instance()))
        )
    }
    // Because this is a provider, getInstance is called again on each injection, using the Context
    // bound elsewhere in the container.
    bind<FirebaseAnalytics> { provider { FirebaseAnalytics.getInstance(instance()) } }
}
