package com.jalrirel.android.start

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part of Firebase: on a device FirebaseInitProvider (declared in the manifest) starts
 * Firebase before App.onCreate; Robolectric creates no provider before the application
 * (robolectric/robolectric#8461), so the default FirebaseApp is started on its first lookup here.
 * Registered for every test and the start in robolectric.properties.
 */
@Implements(FirebaseApp::class)
class HostFirebase {
    companion object {
        /** As the system would: Firebase sessions binds its manifest-declared service, which Robolectric doesn't create. */
        private fun bindSessionService(context: Application) {
            val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService").asSubclass(Service::class.java)
            val intent = Intent(context, type)
            val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
            shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, type), binder)
        }

        @Implementation
        @JvmStatic
        fun getInstance(): FirebaseApp {
            val context = RuntimeEnvironment.getApplication()
            return FirebaseApp.getApps(context).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }
                ?: run { bindSessionService(context); FirebaseApp.initializeApp(context)!! }
        }
    }
}
