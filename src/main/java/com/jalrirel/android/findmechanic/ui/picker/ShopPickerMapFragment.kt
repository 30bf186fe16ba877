/*
 * Shows shops from the view model's state as markers on a Google map and lets the user start a new
 * search around wherever the map is centered. loadMap puts a SupportMapFragment in the container,
 * and onMapReady stores the map and then notifies the view model. After that, state changes redraw
 * the markers, and onEvent reloads the map or applies location and zoom. Every marker carries its
 * shop id as a tag, so a tap can be reported back as a shop selection. googleMap is lateinit, so
 * any state, click or event that reaches it before onMapReady throws.
 */
package com.jalrirel.android.findmechanic.ui.picker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.jalrirel.android.findmechanic.internal.centerOn
import com.jalrirel.android.findmechanic.internal.distanceTo
import com.jalrirel.android.findmechanic.internal.getCoordinate
import com.jalrirel.android.findmechanic.internal.getLatLng
import com.jalrirel.android.findmechanic.internal.toCoordinate
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.getAllArguments
import com.jalrirel.android.models.Coordinate
import com.jalrirel.two.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class ShopPickerMapFragment : BaseFragment(),
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener {

    /**
     * The view model is built with every argument this fragment was given.
     */
    private val viewModel: ShopPickerViewModel by bindViewModelWithArgs { getAllArguments() }

    /**
     * Assigned only in onMapReady and replaced each time a new map fragment reports ready.
     */
    private lateinit var googleMap: GoogleMap

    override val layoutId: Int
        get() = R.layout.fragment_find_mechanic_picker_map

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh map fragment is created each time the view is created, even when a previous one
        // is being restored.
        loadMap()
        getSearchButton().setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // The subscription is passed to disposeOnStop, so state is observed only between this
        // onStart and the matching stop.
        disposeOnStop(
            viewModel.stateStream.subscribe(::onStateChanged)
        )
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The my-location button stays hidden unless configureMap later enables it.
        map.uiSettings.isMyLocationButtonEnabled = false
        map.setOnMarkerClickListener(this)
        // The view model is told only after googleMap is assigned, so map calls that follow don't
        // hit the uninitialized field.
        viewModel.onMapLoaded()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Markers without an Int tag are ignored. Returning false keeps the map's default tap
        // behavior of showing the info window and moving the camera.
        val shopId = marker.tag as? Int ?: return false
        viewModel.onShopSelectedOnMap(shopId)
        return false
    }

    override fun onClick(v: View?) {
        when (v) {
            getSearchButton() -> {
                // The button stays hidden until the camera-idle listener in onStateChanged shows
                // it again.
                getSearchButton().visibility = View.GONE

                // The search is centered on the current camera target.
                val center: LatLng = googleMap.cameraPosition.target
                viewModel.onNewSearch(center.getCoordinate())
            }
        }
    }

    private fun onStateChanged(state: ShopPickerViewModel.State) {
        when (state) {
            is ShopPickerViewModel.State.ShowingShops -> {
                // Clearing first makes each ShowingShops state a full redraw rather than an
                // addition to old markers.
                googleMap.clear()
                state.shopListItems.forEach { item ->
                    googleMap.addShopMarker(item.shop.id, item.shop.location.toCoordinate(), item.shop.name)
                }

                // Each state installs its own listener, which captures that state's
                // searchLocation.
                googleMap.setOnCameraIdleListener {
                    val mapCenter: LatLng = googleMap.cameraPosition.target
                    // Offer a new search once the map has moved about 30 miles (in meters) away from the last one
                    if (mapCenter.distanceTo(state.searchLocation.getLatLng()) > 48280.0) {
                        googleMap.cameraPosition.target
                        getSearchButton().visibility = View.VISIBLE
                        // Example: if the map comes to rest 50,000 m from the search point, the
                        // button is shown and the listener is removed. At 40,000 m nothing changes
                        // and the listener keeps checking.
                        googleMap.setOnCameraIdleListener(null)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * LoadMap rebuilds the map fragment, and ConfigureMap applies the location, the my-location
     * setting and the zoom.
     */
    fun onEvent(event: ShopPickerViewModel.Event.PickerMap) {
        when (event) {
            ShopPickerViewModel.Event.PickerMap.LoadMap -> loadMap()
            is ShopPickerViewModel.Event.PickerMap.ConfigureMap ->
                configureMap(event.location, event.userLocationEnabled, event.zoomLevel)
        }
    }

    private fun GoogleMap.addShopMarker(id: Int, location: Coordinate, name: String) {
        addMarker(
            MarkerOptions()
                .position(location.getLatLng())
                .title(name)
        )!!.also {
            // This tag is what onMarkerClick reads back as the shop id.
            it.tag = id
        }
    }

    /**
     * The suppression covers isMyLocationEnabled, which requires location permission at runtime.
     */
    @SuppressLint("MissingPermission")
    private fun configureMap(location: Coordinate, userLocationEnabled: Boolean, zoomLevel: Float) {
        with(googleMap) {
            // A false value leaves the my-location layer as it is; it does not switch it off.
            if (userLocationEnabled) {
                isMyLocationEnabled = true
                uiSettings.isMyLocationButtonEnabled = true
            }
            centerOn(location.getLatLng(), zoomLevel)
        }
    }

    private fun getSearchButton(): Button {
        // The view is looked up on every call, and requireView throws if the fragment has no view.
        return requireView().findViewById(R.id.buttonPickerMapSearch)
    }

    private fun loadMap() {
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.frameContainerPickerMap, mapFragment, MAP_FRAGMENT_TAG)
            .commit()
        // onMapReady runs later, through this callback.
        mapFragment.getMapAsync(this)
    }

    companion object {
        private const val MAP_FRAGMENT_TAG = "MapFragment"
    }
}
