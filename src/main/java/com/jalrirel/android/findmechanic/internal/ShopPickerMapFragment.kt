/*
 * Hosts a Google map that shows repair shops as markers and lets the user start a new search from
 * wherever the camera rests. onViewCreated embeds a child map fragment and requests the map, and
 * onMapReady stores it, installs the marker listener and tells the view model the map is ready.
 * From onStart the fragment follows the view model's state stream and redraws to match: a
 * location-ready state centers the camera, and a shops-loaded state replaces the markers and
 * watches camera moves. Marker taps and the search button send shop selections and new search
 * centers back to the view model.
 */
package com.jalrirel.android.findmechanic.internal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel.State
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import org.kodein.di.Instance
import org.kodein.type.generic

class ShopPickerMapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private val diAware = bindDiAware()

    // The view model is resolved from DI, using this fragment's primitive arguments
    private val viewModel: ShopPickerViewModel by diAware.Instance(
        generic<Map<String, Any>>(),
        generic<ShopPickerViewModel>()
    ) { getPrimitiveArgs() }

    /**
     * Set only in onMapReady; the state handlers and the search button read it afterwards.
     */
    private lateinit var googleMap: GoogleMap

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_find_mechanic_picker_map, container, false)

    override fun onMarkerClick(marker: Marker): Boolean {
        // The tag holds the shop id set in addShopMarker; a marker without an Int tag is ignored.
        val markerId = marker.tag as? Int ?: return false
        // Always returns false, so the map still runs its default marker behavior, such as showing
        // the title.
        return viewModel.onShopSelectedOnMap(shopId = markerId).let { false }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new map fragment replaces whatever is in the container, and getMapAsync later calls
        // back into onMapReady.
        val mapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.FindMechanic_MapFragment_MapContainer, mapFragment, "MapFragment")
            .commit()
        mapFragment.getMapAsync(this)

        getSearchButton().setOnClickListener {
            // The button hides itself, and the new search is centered on the current camera
            // target, not on the device location.
            getSearchButton().visibility = View.GONE

            val currentLocation = googleMap.cameraPosition.target
            viewModel.startNewSearch(currentLocation)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The built-in location button is turned off here and again when the location layer is
        // enabled.
        map.uiSettings.isMyLocationButtonEnabled = false
        map.setOnMarkerClickListener(this)
        viewModel.onMapLoaded()
    }

    private fun onStateChanged(newState: State) {
        when (newState) {
            is State.AwaitingLocationLoad,
            State.AwaitingMapLoad,
            is State.UserLocationIssue.LocationOff,
            State.UserLocationIssue.NoPermission -> {
                // noop for now
            }
            is State.ShopsLoaded -> showMapLoadedState(googleMap, newState)
            is State.LocationReadyLoadingShops -> bindLocationReadyState(googleMap, newState)
        }
    }

    @SuppressLint("MissingPermission")
    private fun bindLocationReadyState(
        map: GoogleMap,
        state: State.LocationReadyLoadingShops
    ) {
        // Shows the device location layer without checking the permission here; centerOn then
        // moves the camera to the search location at zoom level 10.
        map.isMyLocationEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = false
        map.centerOn(state.searchLocation, 10f)
    }

    private fun showMapLoadedState(
        map: GoogleMap,
        state: State.ShopsLoaded
    ) {
        // Removes earlier markers so that a repeated shops-loaded state doesn't draw duplicates.
        map.clear()
        state.shopItems.forEach { item ->
            addShopMarker(
                map = map,
                shopId = item.shop.id,
                location = item.shop.location,
                name = item.shop.name
            )
        }

        // Each shops-loaded state installs a fresh listener that compares the settled camera
        // center with that state's search location.
        map.setOnCameraIdleListener {
            val currentCenter = map.cameraPosition.target
            // about 30 miles, in meters
            if (currentCenter.distanceTo(state.searchLocation) > 48280.0) {
                configureUiForNewSearch(map)
            }
        }
    }

    private fun configureUiForNewSearch(map: GoogleMap) {
        val currentCenter = map.cameraPosition.target
        getSearchButton().visibility = View.VISIBLE
        // Removing the listener lets the button be shown once per loaded result; the next
        // shops-loaded state installs it again.
        map.setOnCameraIdleListener(null)
    }

    private fun addShopMarker(
        map: GoogleMap,
        shopId: Int,
        location: LatLng?,
        name: String?
    ) {
        map.addMarker(MarkerOptions().apply {
            position(location)
            title(name)
        })?.apply {
            // The shop id is stored on the marker so onMarkerClick can map a tap back to a shop.
            setTag(shopId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribes on every start, and disposeOnStop ties the subscription to this fragment.
        viewModel.stateStream
            .subscribe { onStateChanged(it) }
            .disposeOnStop(fragment = this)
    }

    private fun getSearchButton() =
        requireView().findViewById<Button>(R.id.FindMechanic_MapFragment_SearchButton)

    companion object
}
