package com.jalrirel.android.start

import com.google.firebase.FirebaseApp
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
        @Implementation
        @JvmStatic
        fun getInstance(): FirebaseApp {
            val context = RuntimeEnvironment.getApplication()
            return FirebaseApp.getApps(context).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }
                ?: FirebaseApp.initializeApp(context)!!
        }
    }
}
