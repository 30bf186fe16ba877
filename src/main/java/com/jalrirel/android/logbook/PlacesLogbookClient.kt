/*
 * Wraps the Google Places SDK behind a small interface for looking up a place by ID and for
 * picking one through the fullscreen autocomplete screen. Impl requests the same three fields (ID,
 * name, coordinates) on both paths, so returned Place objects carry only those. Autocomplete goes
 * through a coroutine launcher: it launches the built intent, awaits the ActivityResult and parses
 * it, and a result that is not OK or has no data yields null.
 */
package com.jalrirel.android.logbook

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.isOk
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

interface PlacesLogbookClient {
    fun getPlaceFromId(
        placeId: String,
        onPlaceFound: (Place) -> Unit
    )

    suspend fun launchAutocomplete(
        context: Context,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ): Place?

    class Impl(private val wrappedClient: PlacesClient) : PlacesLogbookClient {
        private val placeFields: List<Place.Field>
            get() = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

        // Null when the result is not OK or carries no intent; otherwise the Place is read from
        // the intent.
        private fun parsePlace(result: ActivityResult): Place? {
            return result.takeIf { it.isOk() }?.data?.let {
                return Autocomplete.getPlaceFromIntent(it)
            }
        }

        // The callback runs only on success; a failed fetch invokes nothing.
        override fun getPlaceFromId(placeId: String, onPlaceFound: (Place) -> Unit) {
            wrappedClient.fetchPlace(FetchPlaceRequest.newInstance(placeId, placeFields))
                .addOnSuccessListener { response ->
                    val place = response.place
                    onPlaceFound(place)
                }
        }

        // Restricts suggestions to establishments.
        private fun toPlacesIntent(context: Context) = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placeFields)
            .setTypeFilter(TypeFilter.ESTABLISHMENT)
            .build(context)

        override suspend fun launchAutocomplete(
            context: Context,
            launcher: CoroutineContractLauncher<Intent, ActivityResult>
        ): Place? = launcher.launch(toPlacesIntent(context)).let(::parsePlace)
    }
}
