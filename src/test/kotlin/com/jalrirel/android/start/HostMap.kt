package com.jalrirel.android.start

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Proxy

/**
 * The host's Google map: Google Play services draws the map on a phone, and this host doesn't have
 * it (the real view waits for it for ever, so the main looper never goes idle). Here the view stays
 * blank; its map is ready at once, says it has loaded, draws nothing it is given (markers and the
 * rest) and keeps its camera where the app moves it. Registered in robolectric.properties.
 */
@Implements(MapView::class)
class HostMap : ShadowViewGroup() {
    private val map by lazy { GoogleMap(blank(IGoogleMapDelegate::class.java) as IGoogleMapDelegate) }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    @Implementation fun onCreate(state: Bundle?) {}
    @Implementation fun onStart() {}
    @Implementation fun onResume() {}
    @Implementation fun onPause() {}
    @Implementation fun onStop() {}
    @Implementation fun onDestroy() {}
    @Implementation fun onLowMemory() {}
    @Implementation fun onSaveInstanceState(state: Bundle) {}

    private companion object {
        /** A part of the map that does nothing: each of its parts is blank too, other answers are empty. */
        fun blank(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            val returns = method.returnType
            when {
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(proxy)
                returns.isInterface -> blank(returns)
                returns.isPrimitive && returns != Void.TYPE -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(returns, 1), 0)
                else -> null
            }
        }
    }
}

/** The host map's camera: where the app last moved it; each move ends at once, and the map is then idle. */
@Implements(GoogleMap::class)
class HostMapCamera {
    private var position = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    private var idle: GoogleMap.OnCameraIdleListener? = null

    @Implementation fun getCameraPosition() = position

    @Implementation fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) { idle = listener }

    @Implementation
    fun setOnMapLoadedCallback(callback: GoogleMap.OnMapLoadedCallback?) {
        callback?.let { Handler(Looper.getMainLooper()).post(it::onMapLoaded) }
    }

    @Implementation fun moveCamera(update: CameraUpdate) = move(update)

    @Implementation fun animateCamera(update: CameraUpdate) = move(update)

    @Implementation
    fun animateCamera(update: CameraUpdate, callback: GoogleMap.CancelableCallback?) = animateCamera(update, 0, callback)

    @Implementation
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: GoogleMap.CancelableCallback?) {
        move(update)
        callback?.onFinish()
    }

    private fun move(update: CameraUpdate) {
        position = HostCameraUpdates.targets[update] ?: position
        idle?.onCameraIdle()
    }
}

/** Camera moves to a position, as the host map's camera takes them (Play services makes them on a phone). */
@Implements(CameraUpdateFactory::class)
class HostCameraUpdates {
    companion object {
        val targets = java.util.WeakHashMap<CameraUpdate, CameraPosition>()

        @JvmStatic
        @Implementation
        fun newCameraPosition(position: CameraPosition): CameraUpdate =
            CameraUpdate::class.java.getDeclaredConstructor(com.google.android.gms.dynamic.IObjectWrapper::class.java)
                .apply { isAccessible = true }.newInstance(ObjectWrapper.wrap(position)).also { targets[it] = position }

        @JvmStatic
        @Implementation
        fun newLatLngZoom(target: LatLng, zoom: Float): CameraUpdate = newCameraPosition(CameraPosition(target, zoom, 0f, 0f))
    }
}
