/*
 * Shows a vehicle's wiper-replacement page in Compose, driven by a view model whose state and
 * one-off events are observed as LiveData. The vehicle's VIN and id arrive as primitive intent
 * arguments, which the companion's launch method writes and the getters read back. Each resume
 * records a page view and reloads wiper data by VIN. Tapping a wiper slot opens a date picker for
 * an empty slot, or an edit/delete dialog for an installed one. Edit reopens the date picker, and
 * every path ends in a view-model call carrying the same VIN.
 */
package com.jalrirel.android.wiperspage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.loadShortDisplayName
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.android.wiperspage.internal.WipersViewModel
import com.jalrirel.android.wiperspage.internal.compose.EventHandling
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemPageHeader
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemPageResources
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemReplacements
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.launch
import org.kodein.di.instance
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

class WipersActivity : AppCompatActivity() {

    /**
     * The four delegated properties below are resolved through this binding on first access, not
     * at construction.
     */
    private val diAware = bindDiAware()
    internal val viewModel: WipersViewModel by diAware.instance<WipersViewModel>()
    internal val browserLauncher: BrowserLauncher by diAware.instance<BrowserLauncher>()
    private val engagement: WearItemsEngagement by diAware.instance<WearItemsEngagement>()
    internal val vehicleRepo by diAware.instance<VehicleRepository>()

    /**
     * Both getters re-read the intent arguments on every call. The casts throw if the activity was
     * started without the keys that the companion's launch puts, so start it only through launch.
     */
    internal val vehicleId get() = getPrimitiveArgs()[VEHICLE_ID_KEY] as Int
    internal val vin get() = getPrimitiveArgs()[VIN_KEY] as String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Starting from Loading lets the first frame render before the view model has posted
            // any state.
            val state by viewModel.stateLD.observeAsState(initial = WipersViewModel.State.Loading)
            // This stays null until the view model posts an event, so no event UI is composed
            // before then.
            val event by viewModel.eventLD.observeAsState()

            WipersWearItemPage(state)

            event?.let {
                // Retry callbacks for a failed post or delete, plus a cancel handler, are handed
                // over so the event UI can report the user's choice back to the view model.
                EventHandling(it, viewModel::retryPost, viewModel::retryDelete, viewModel::userCancelledRetryDialog)
            }
        }
    }

    @Composable
    private fun WipersWearItemPage(state: WipersViewModel.State) {
        // The remembered name survives recomposition. The top bar shows an empty title until the
        // load returns a name, and a null result leaves it empty.
        val vehicleName = remember { mutableStateOf("") }
        // This coroutine runs on the activity's lifecycle scope and is started from inside the
        // composable body.
        lifecycleScope.launch {
            loadShortDisplayName(vehicleRepo, vehicleId)?.let { vehicleName.value = it }
        }
        GenericScaffold(
            topBar = {
                GenericTopBar(vehicleName.value, onBackPressedDispatcher::onBackPressed)
            },
        ) {
            ScrollableColumn {
                WiperWearItemPageHeader(
                    state = state,
                    sosButtonClicked = { viewModel.loadWipersData(vin) },
                )

                Spacer(Modifier.height(10.dp))

                // The callback gets the tapped position and whether that slot has no wiper
                // recorded yet.
                WiperWearItemReplacements(state = state) { position, isNewWiper ->
                    if (isNewWiper) {
                        showDatePicker(position, isNewWiper = true)
                    } else {
                        showWiperDialog(position)
                    }
                }

                Spacer(Modifier.height(20.dp))
                WiperWearItemPageResources(
                    openUrl = {
                        browserLauncher.launch(this@WipersActivity, Uri.parse(it))
                    }
                )
            }
        }
    }

    internal fun showDatePicker(position: WiperReplacement.Position, isNewWiper: Boolean) {
        // The title is the update string formatted with the position's localized display name, and
        // the picker opens on today.
        val formatArgs = arrayOf(getString(position.displayNameRes))
        MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.update_wiper_date_picker, *formatArgs))
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .build().apply {
                addOnPositiveButtonClickListener { selection ->
                    val date = Date(selection).toInstant().atZone(ZoneId.of("UTC")).toLocalDate()
                    // isNewWiper is passed through so the view model can tell adding a wiper apart
                    // from editing an existing one.
                    viewModel.updateWiper(position = position, vin = vin, date = date, isNewWiper = isNewWiper)
                }
                show(this@WipersActivity.supportFragmentManager, "")
            }
    }

    internal fun showWiperDialog(position: WiperReplacement.Position) {
        // Edit reopens the date picker with isNewWiper set to false, and Delete removes the wiper
        // at this position. Cancel has a null listener, so it only dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.wiper_dialog_title)
            .setMessage(R.string.wiper_dialog_body)
            .setPositiveButton(R.string.edit) { _, _ ->
                showDatePicker(position, isNewWiper = false)
            }
            .setNegativeButton(R.string.delete) { _, _ ->
                viewModel.deleteWiper(position, vin)
            }
            .setNeutralButton(R.string.cancel, null)
            .setCancelable(true)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the browser, so the data is reloaded
        // each time the page comes back.
        engagement.viewedWipersPage()
        viewModel.loadWipersData(vin)
    }

    companion object {
        private const val VIN_KEY = "TIRES_VIN_KEY"
        private const val VEHICLE_ID_KEY = "TIRES_VEHICLE_ID_KEY"

        /**
         * This writes the two keys that the vin and vehicleId getters read.
         */
        fun launch(context: Context, keys: VehicleKeys) {
            context.startActivity(
                Intent(context, WipersActivity::class.java).apply {
                addPrimitiveArgs {
                    put(VIN_KEY, keys.vin)
                    put(VEHICLE_ID_KEY, keys.vehicleId)
                }
            })
        }

        private val PREVIEW_MOCK_DATA = listOf(
            WiperReplacement(
                id = "",
                externalId = "",
                createdAt = Instant.now(),
                installedAt = LocalDate.now(),
                position = WiperReplacement.Position.FRONT_DRIVER_SIDE,
                health = HealthColor.RED,
                suggestedReplacementDate = LocalDate.of(2023, 1, 19)
            ),
            WiperReplacement(
                id = "",
                externalId = "",
                createdAt = Instant.now(),
                installedAt = LocalDate.now(),
                position = WiperReplacement.Position.FRONT_PASSENGER_SIDE,
                health = HealthColor.GREEN,
                suggestedReplacementDate = LocalDate.of(2023, 1, 28)
            )
        )
    }
}
