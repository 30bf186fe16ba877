package com.jalrirel.android.mileage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.userId
import com.jalrirel.android.vehicle.VehicleKeys
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.launch
import org.kodein.di.instance
import java.time.Instant

/**
 * Asks for the vehicle's odometer reading and saves it, with the gauges the request carries; the
 * result holds the saved mileage (parseResult).
 */
class MileageUpdateActivity : AppCompatActivity() {

    data class MileageUpdateRequest(val keys: VehicleKeys, val mileageGauge: List<Gauge>? = null)

    companion object {
        private const val VIN_KEY = "MILEAGE_UPDATE_VIN"
        private const val GAUGES_KEY = "MILEAGE_UPDATE_GAUGES"
        private const val RESULT_KEY = "MILEAGE_UPDATE_RESULT"

        private fun gaugesAdapter(moshi: Moshi) =
            moshi.adapter<List<Gauge>>(Types.newParameterizedType(List::class.java, Gauge::class.java))

        fun getIntent(context: Context, request: MileageUpdateRequest, moshi: Moshi): Intent =
            Intent(context, MileageUpdateActivity::class.java)
                .putExtra(VIN_KEY, request.keys.vin)
                .putExtra(GAUGES_KEY, request.mileageGauge?.let { gaugesAdapter(moshi).toJson(it) })

        /** The saved mileage, or null when the user left without saving. */
        fun parseResult(result: ActivityResult, moshi: Moshi): Mileage? =
            result.data?.getStringExtra(RESULT_KEY)?.takeIf { result.resultCode == Activity.RESULT_OK }
                ?.let { moshi.adapter(Mileage::class.java).fromJson(it) }
    }

    private val diAware = bindDiAware()
    private val mileageRepository: MileageRepository by diAware.instance()
    private val sessionClient: SessionClient by diAware.instance()
    private val moshi: Moshi by diAware.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vin = intent.getStringExtra(VIN_KEY)!!
        val gauges = intent.getStringExtra(GAUGES_KEY)?.let { gaugesAdapter(moshi).fromJson(it) }
        setContent {
            var typed by remember { mutableStateOf("") }
            GenericScaffold(topBar = {
                GenericTopBar(title = stringResource(R.string.enter_mileage), onBackPressed = { finish() })
            }) {
                Column(Modifier.padding(16.dp)) {
                    GenericTextField(text = typed, hint = stringResource(R.string.current_mileage), onValueChange = { typed = it })
                    GenericButton(text = stringResource(R.string.save), style = ButtonStyle.Confirmation, onClick = {
                        typed.toIntOrNull()?.let { save(vin, it, gauges) }
                    })
                }
            }
        }
    }

    private fun save(vin: String, value: Int, gauges: List<Gauge>?) = lifecycleScope.launch {
        val request = CreateMileageRequest(
            value, vin, Mileage.Source.USER_SUBMITTED, gauges, sessionClient.requireSession().userId, Instant.now()
        )
        val saved = mileageRepository.createMileage(request).valueIfSuccess ?: return@launch
        setResult(RESULT_OK, Intent().putExtra(RESULT_KEY, moshi.adapter(Mileage::class.java).toJson(saved)))
        finish()
    }
}
