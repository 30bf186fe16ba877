package com.jalrirel.android.start

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/** Puts the host (the phone) at this point, as tests do: its last fix, and a new fix to the listeners. */
fun hostLocation(latitude: Double, longitude: Double) {
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
    println("[host] location $latitude, $longitude")
}

/**
 * The host's fused location: Google Play services, which computes it on a phone, is not on this
 * host. The fixes are the ones that the host's LocationManager knows (a test sets them with
 * Robolectric's ShadowLocationManager.simulateLocation): the last one, and each new one to the
 * listeners that asked for updates. The settings check passes while the host's location is on.
 * Registered in robolectric.properties.
 */
@Implements(LocationServices::class)
class HostLocation {
    companion object {
        private val forwarders = mutableMapOf<LocationListener, android.location.LocationListener>()

        private fun <T> answer(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)!!
            return answer(FusedLocationProviderClient::class.java) { name, args ->
                when (name) {
                    "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "requestLocationUpdates" -> {
                        val listener = args[1] as LocationListener
                        val forwarder = android.location.LocationListener { listener.onLocationChanged(it) }
                        forwarders[listener] = forwarder
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, forwarder, args[2] as Looper)
                        Tasks.forResult(null)
                    }
                    "removeLocationUpdates" -> Tasks.forResult(null).also { forwarders.remove(args[0])?.let(manager::removeUpdates) }
                    else -> throw UnsupportedOperationException("the host's fused location has no $name")
                }
            }
        }

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = answer(SettingsClient::class.java) { name, _ ->
            when {
                name != "checkLocationSettings" -> throw UnsupportedOperationException("the host's location settings have no $name")
                context.getSystemService(LocationManager::class.java)!!.isLocationEnabled ->
                    Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                else -> Tasks.forException<LocationSettingsResponse>(ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location is off",
                    PendingIntent.getActivity(context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE))))
            }
        }
    }
}
