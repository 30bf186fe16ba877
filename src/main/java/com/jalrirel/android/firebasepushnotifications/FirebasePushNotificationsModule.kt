package com.jalrirel.android.firebasepushnotifications

import com.jalrirel.android.firebasepushnotifications.internal.PushTokenUpdateSessionChangeListener
import com.jalrirel.android.pushnotificationapi.PushNotificationApiModule
import com.jalrirel.android.session.SessionChangeListener
import org.kodein.di.DI
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.singleton

/** Push receipt: the token is sent to the server on each session; a tapped push is marked opened on it. */
val firebasePushNotificationsModule = DI.Module("FirebasePushNotificationsModule") {
    importOnce(PushNotificationApiModule)
    inBindSet<SessionChangeListener>(tag = "SessionChangeListeners") {
        add { singleton { PushTokenUpdateSessionChangeListener(instance()) } }
    }
}
