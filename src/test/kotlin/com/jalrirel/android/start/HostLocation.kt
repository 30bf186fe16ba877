package com.jalrirel.android.start

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * The host's fused location: Google Play services, which computes it on a phone, is not on this
 * host. The last location is the one that the host's LocationManager knows (a test sets it with
 * Robolectric's ShadowLocationManager.simulateLocation). Registered in robolectric.properties.
 */
@Implements(LocationServices::class)
class HostLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java),
            ) { _, method, _ ->
                when (method.name) {
                    "getLastLocation" -> Tasks.forResult(
                        context.getSystemService(LocationManager::class.java)!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    )
                    else -> throw UnsupportedOperationException("the host's fused location has no ${method.name}")
                }
            } as FusedLocationProviderClient
    }
}
