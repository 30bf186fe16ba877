/*
 * Looks up places through the Places SDK in two ways: a fullscreen autocomplete activity that the
 * caller suspends on until it returns, and a fetch by place ID that reports back through a
 * callback. Both ways request the same fields, so callers get places with ID, name and
 * coordinates. The wrapped PlacesClient serves only the fetch by ID, while autocomplete goes
 * through an Intent whose result is parsed back into a Place.
 */
package com.jalrirel.android.main.logbook.places

import android.app.Activity
import android.content.Intent
import com.jalrirel.android.framework.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

interface PlacesLogbookClient {

    suspend fun launchAutocomplete(activity: BaseActivity): Place?
    fun getPlaceFromId(placeId: String, onPlaceFound: (Place) -> Unit)

    class Impl(val wrappedClient: PlacesClient) : PlacesLogbookClient {

        override fun getPlaceFromId(placeId: String, onPlaceFound: (Place) -> Unit) {
            val request = FetchPlaceRequest.newInstance(placeId, placeFields)

            // The callback is invoked only from the success listener, asynchronously and after
            // this method has returned.
            wrappedClient.fetchPlace(request)
                .addOnSuccessListener { fetchResponse ->
                    onPlaceFound(fetchResponse.place)
                }
        }

        // Suspends until the autocomplete activity finishes, then yields null when the user
        // cancels or no result intent came back.
        override suspend fun launchAutocomplete(activity: BaseActivity): Place? {
            val result = ActivityResult(activity.toPlacesIntent())
                .launchSuspending(activity)

            return result.parsePlace()
        }

        // The getter builds a new list on each access.
        val placeFields
            get() = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

        fun ActivityResult.ResultData.parsePlace(): Place? {
            if (isOk && intent != null) {
                // Copies the intent into a local non-null value so it can be passed on as an
                // Intent.
                val intent = intent ?: error("Just checked for null intent")
                return Autocomplete.getPlaceFromIntent(intent)
            }
            return null
        }

        fun Activity.toPlacesIntent(): Intent {
            // The type filter limits suggestions to establishments.
            return Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placeFields)
                .setTypeFilter(TypeFilter.ESTABLISHMENT)
                .build(this)
        }
    }
}
