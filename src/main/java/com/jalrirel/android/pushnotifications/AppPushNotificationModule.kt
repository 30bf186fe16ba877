/*
 * Sets up the dependency-injection wiring for push notifications. It gathers the handlers into one
 * set under the "PushNotificationHandlers" tag and hands that set to a per-activity
 * MainPushUtilImpl. It also binds NotificationManagerCompat and adds a push-token listener to the
 * session-change listeners.
 */
package com.jalrirel.android.pushnotifications

import android.app.Activity
import com.jalrirel.android.pushnotificationapi.pushNotificationApiModule
import com.jalrirel.android.pushnotifications.internal.MainPushUtilImpl
import com.jalrirel.android.pushnotifications.internal.PremiumWinbackNotificationHandler
import com.jalrirel.android.pushnotifications.internal.ProblemDetectedNotificationHandler
import com.jalrirel.android.pushnotifications.internal.ServiceReminderNotificationHandler
import com.jalrirel.android.pushnotifications.internal.VehicleValuePushNotificationHandler
import com.jalrirel.android.pushnotifications.internal.WearItemsNotificationHandler
import com.jalrirel.android.session.SessionChangeListener
import androidx.core.app.NotificationManagerCompat
import org.kodein.di.DI
import org.kodein.di.android.AndroidComponentsWeakScope
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.setBinding
import org.kodein.di.singleton

val AppPushNotificationModule = DI.Module("AppPushNotificationModule") {

    import(pushNotificationApiModule, allowOverride = false)

    // Declares the tagged set; each inSet() binding with this type and tag below adds one element
    // to it.
    bind(tag = "PushNotificationHandlers") from setBinding<NotificationHandler>()
    // A provider creates a new handler object each time the set is resolved, so no handler state
    // carries over between resolutions.
    bind<NotificationHandler>(tag = "PushNotificationHandlers").inSet() with provider {
        ProblemDetectedNotificationHandler()
    }
    bind<NotificationHandler>(tag = "PushNotificationHandlers").inSet() with provider {
        ServiceReminderNotificationHandler()
    }
    bind<NotificationHandler>(tag = "PushNotificationHandlers").inSet() with provider {
        WearItemsNotificationHandler()
    }

    // One instance per activity
    bind<MainPushUtil>() with scoped<Activity>(AndroidComponentsWeakScope).singleton {

        // Because of the weak Activity scope, each Activity gets its own instance, which can be
        // released once that Activity is collected.
        MainPushUtilImpl(
                instance(),
                instance(),
                instance(tag = "PushNotificationHandlers")
        )
    }

    bind<NotificationManagerCompat>() with provider {
        // instance() resolves a Context by the parameter type, and a new wrapper is built on every
        // request.
        NotificationManagerCompat.from(instance())
    }


    bind<SessionChangeListener>(tag = "SessionChangeListeners").inSet() with singleton {
        // Unlike the handlers, this listener is a singleton, so one instance is shared wherever
        // the listener set is resolved.
        PushTokenUpdateSessionChangeListener(instance())
    }

    bind<NotificationHandler>(tag = "PushNotificationHandlers").inSet() with provider {
        PremiumWinbackNotificationHandler(instance(), instance())
    }
    bind<NotificationHandler>(tag = "PushNotificationHandlers").inSet() with provider {
        VehicleValuePushNotificationHandler(instance())
    }



}
