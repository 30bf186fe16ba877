/*
 * Takes a mileage typed by the user and posts it through MileageRepository as a user-submitted
 * reading for one vehicle. Callers build the launch intent with getIntent, and onCreate reads the
 * vehicle keys and optional gauges back out of it. Submitting starts save on lifecycleScope. On
 * success it returns RESULT_OK with the server's Mileage, which parseResult reads back. On failure
 * it hands back a string resource that is shown under the text field. The extra names
 * "VEHICLE_KEYS", "GAUGES" and "MILEAGE" must stay the same in the companion, onCreate and save,
 * or the values silently come back null.
 */
package com.jalrirel.android.mileage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.framework.Response
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serialize
import com.jalrirel.android.serialization.serializeToIntent
import com.jalrirel.android.session.internal.CurrentUserStore
import com.jalrirel.android.vehicle.VehicleKeys
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Asks for the vehicle's current mileage and saves it as a user-submitted reading; the result
 * carries the saved reading (nothing when the user backs out).
 */
class MileageUpdateActivity : AppCompatActivity() {

    /** The vehicle to update and, where the caller read them, its gauges at that mileage. */
    data class MileageUpdateRequest(val keys: VehicleKeys, val mileageGauge: List<Gauge>? = null)

    companion object {
        /**
         * The gauges go in as a plain JSON string built with the gaugesType adapter. onCreate must
         * decode "GAUGES" with that same type. When the list is null the extra is left out, and
         * the request is later sent with null gauges.
         */
        fun getIntent(context: Context, request: MileageUpdateRequest, moshi: Moshi): Intent {
            val intent = moshi.serializeToIntent(Intent(context, MileageUpdateActivity::class.java), "VEHICLE_KEYS", request.keys, VehicleKeys::class.java)
            request.mileageGauge?.let { intent.putExtra("GAUGES", moshi.adapter<List<Gauge>>(gaugesType).toJson(it)) }
            return intent
        }

        /** The saved reading, or null when the screen was left without saving. */
        fun parseResult(result: ActivityResult, moshi: Moshi): Mileage? =
            result.data?.takeIf { result.resultCode == Activity.RESULT_OK }
                ?.let { moshi.deserializeFromIntent(it, "MILEAGE", Mileage::class.java) }

        /**
         * Holds the parameterized List<Gauge> type so Moshi knows the element type, which the
         * erased List::class.java alone does not carry. getIntent and onCreate share it so both
         * sides encode and decode the same way.
         */
        private val gaugesType = Types.newParameterizedType(List::class.java, Gauge::class.java)
    }

    private val diAware = bindDiAware()
    private val moshi: Moshi by diAware.instance()
    private val mileageRepository: MileageRepository by diAware.instance()
    private val userStore: CurrentUserStore by diAware.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // keys can come back null here, for example when the extra is missing. The submit handler
        // then does nothing.
        val keys = moshi.deserializeFromIntent(intent, "VEHICLE_KEYS", VehicleKeys::class.java)
        val gauges = intent.getStringExtra("GAUGES")?.let { moshi.adapter<List<Gauge>>(gaugesType).fromJson(it) }
        setContent {
            // These are Compose state: the typed text, a string resource id for a server error
            // (null when there is none), and whether a save is running.
            var text by remember { mutableStateOf("") }
            var error by remember { mutableStateOf<Int?>(null) }
            var saving by remember { mutableStateOf(false) }
            val invalidNumber = stringResource(R.string.mileage_update_invalid_number_warning)
            GenericScaffold(topBar = { GenericTopBar(stringResource(R.string.update_mileage), ::finish) }) {
                Column(Modifier.padding(Dimensions.STANDARD_PADDING)) {
                    Text(stringResource(R.string.enter_this_vehicle_s_current_mileage))
                    // A server error takes precedence. Otherwise the invalid-number warning shows
                    // only when the text is non-empty and does not parse as an Int: "12a" or
                    // "99999999999" (too large for Int) warn, while "" and "42000" do not. Typing
                    // clears the server error.
                    GenericTextField(
                        text = text,
                        hint = stringResource(R.string.your_mileage),
                        onValueChange = { text = it; error = null },
                        errorText = error?.let { stringResource(it) } ?: invalidNumber.takeIf { text.isNotEmpty() && text.toIntOrNull() == null },
                    )
                    // While a save runs, the button is replaced, so a second tap cannot post the
                    // reading twice.
                    if (saving) MileageUpdateContent()
                    else GenericButton(text = stringResource(R.string.submit), style = ButtonStyle.Confirmation, onClick = {
                        val value = text.toIntOrNull()
                        val user = userStore.storedUser
                        if (value != null && keys != null && user != null) {
                            // This is reached only when the text is an Int, the keys were read and
                            // a user is stored. Otherwise the tap does nothing, and only the Int
                            // case has a visible warning.
                            saving = true
                            lifecycleScope.launch {
                                // save returns null after success, once the activity is already
                                // finishing, or the resource of the message to show.
                                error = save(CreateMileageRequest(value, keys.vin, Mileage.Source.USER_SUBMITTED, gauges, user.id, Instant.now()))
                                // Reset so that after a failure the button comes back and the user
                                // can retry.
                                saving = false
                            }
                        }
                    })
                }
            }
        }
    }

    /** Saves the reading and finishes with it; on failure, the message to show. */
    private suspend fun save(request: CreateMileageRequest): Int? =
        when (val response = mileageRepository.createMileage(request)) {
            is Response.Success -> {
                // The result carries the Mileage the server returned, not the request that was
                // sent.
                setResult(RESULT_OK, Intent().putExtra("MILEAGE", moshi.serialize(response.value, Mileage::class.java)))
                finish()
                null
            }
            // The server refuses a reading it cannot accept; anything else is the network
            is Response.Error -> if (response.exception is ApiException) R.string.mileage_update_mileage_too_large else R.string.network_error_message
        }
}
