/*
 * Renders the VIN entry page as either a network-error card with a retry button or a column of
 * year, make, model, submodel and engine cards followed by a can't-find-vehicle button. Every
 * selection and the open dialog live in MutableState objects supplied by the caller, so this class
 * only reads them and writes to them, and recomposes when they change. Card taps do not show
 * anything themselves: the companion helpers write a VinDetailDialog value into the shared
 * vinDetailDialog state.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicleui.R
import com.jalrirel.android.vindetailsapi.VehicleAttribute

/**
 * Content of the VIN entry page: a retry card on network errors, otherwise the vehicle
 * attribute cards for the user to refine.
 */
internal class VinEntryCardsContent(
    private val state: VinEntryViewModel.State,
    private val updateAttributes: (Vehicle) -> Unit,
    private val reloadFromVehicleId: () -> Unit,
    private val years: List<VehicleAttribute.AAIAYear>?,
    private val makes: List<VehicleAttribute.AAIAMake>?,
    private val models: List<VehicleAttribute.AAIAModel>?,
    private val submodels: List<VehicleAttribute.Submodel>?,
    private val engines: List<VehicleAttribute.Engine>?,
    private val cantFindVehicleTapped: () -> Unit,
    private val selectedYear: MutableState<VehicleAttribute.AAIAYear?>,
    private val vinDetailDialog: MutableState<VinDetailDialog?>,
    private val selectedMake: MutableState<VehicleAttribute.AAIAMake?>,
    private val selectedModel: MutableState<VehicleAttribute.AAIAModel?>,
    private val selectedSubmodel: MutableState<VehicleAttribute.Submodel?>,
    private val selectedEngine: MutableState<VehicleAttribute.Engine?>,
    private val showCantFindVehicleButton: MutableState<Boolean>,
) {

    @Composable
    fun Content() {
        // The check smart-casts state to NetworkError, which lets the retry lambda read
        // aaiaVinDetails.
        if (state is VinEntryViewModel.State.NetworkError) {
            GenericCard {
                Column(
                    modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                ) {
                    Text(
                        text = stringResource(id = R.string.network_error_message),
                        textAlign = TextAlign.Center,
                    )
                    Dimensions.ContentSpacer(Modifier)
                    GenericButton(
                        text = stringResource(id = R.string.retry),
                        onClick = {
                            state.aaiaVinDetails?.let(updateAttributes) ?: reloadFromVehicleId()
                        },
                        style = ButtonStyle.Destructive,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        } else {
            Column {
                // The first argument is true whenever the list is non-null, even if it is empty,
                // so an empty year list still reaches openYearDialog and is reported there.
                VehicleAttributeCard(
                    years != null,
                    stringResource(id = R.string.year),
                    selectedYear.value,
                    { openYearDialog(vinDetailDialog, years) },
                )
                // Each spacer is emitted under the same condition as the flag of the card below
                // it, so no extra gap appears above a card whose flag is false.
                if (makes != null) {
                    Dimensions.CardSpacer(Modifier)
                }
                VehicleAttributeCard(
                    makes != null,
                    stringResource(id = R.string.make),
                    selectedMake.value,
                    { openMakeDialog(vinDetailDialog, makes) },
                )
                if (models != null) {
                    Dimensions.CardSpacer(Modifier)
                }
                VehicleAttributeCard(
                    models != null,
                    stringResource(id = R.string.model),
                    selectedModel.value,
                    { openModelDialog(vinDetailDialog, models) },
                )
                // Unlike year, make and model, the submodel and engine flags use isNullOrEmpty, so
                // an empty list gives false here and their open helpers do no empty check.
                if (!submodels.isNullOrEmpty()) {
                    Dimensions.CardSpacer(Modifier)
                }
                VehicleAttributeCard(
                    !submodels.isNullOrEmpty(),
                    stringResource(id = R.string.submodel),
                    selectedSubmodel.value,
                    { openSubmodelDialog(vinDetailDialog) },
                )
                if (!engines.isNullOrEmpty()) {
                    Dimensions.CardSpacer(Modifier)
                }
                VehicleAttributeCard(
                    !engines.isNullOrEmpty(),
                    stringResource(id = R.string.engine),
                    selectedEngine.value,
                    { openEngineDialog(vinDetailDialog) },
                )
                // The spacer and the button both read showCantFindVehicleButton, so they appear
                // and disappear together.
                if (showCantFindVehicleButton.value) {
                    Dimensions.CardSpacer(Modifier)
                }
                CantFindVehicleButton(
                    showCantFindVehicleButton.value,
                    cantFindVehicleTapped,
                )
            }
        }

    }

    companion object {
        fun openYearDialog(
            vinDetailDialog: MutableState<VinDetailDialog?>,
            yearList: List<VehicleAttribute.AAIAYear>?,
        ) {
            // The comparison with true is met only by a non-null empty list: emptyList() gives
            // REQUIRED_FIELD_EMPTY, while null gives false and still opens YEAR.
            vinDetailDialog.value = if (yearList?.isEmpty() == true) {
                VinDetailDialog.REQUIRED_FIELD_EMPTY
            } else {
                VinDetailDialog.YEAR
            }
        }

        /**
         * This helper branches like openYearDialog: an empty make list selects
         * REQUIRED_FIELD_EMPTY, and a null or non-empty list selects MAKE.
         */
        fun openMakeDialog(
            vinDetailDialog: MutableState<VinDetailDialog?>,
            makeList: List<VehicleAttribute.AAIAMake>?,
        ) {
            vinDetailDialog.value = if (makeList?.isEmpty() == true) {
                VinDetailDialog.REQUIRED_FIELD_EMPTY
            } else {
                VinDetailDialog.MAKE
            }
        }

        /**
         * An empty model list selects REQUIRED_FIELD_EMPTY; a null or non-empty list selects
         * MODEL, the same rule as for years and makes.
         */
        fun openModelDialog(
            vinDetailDialog: MutableState<VinDetailDialog?>,
            modelList: List<VehicleAttribute.AAIAModel>?,
        ) {
            vinDetailDialog.value = if (modelList?.isEmpty() == true) {
                VinDetailDialog.REQUIRED_FIELD_EMPTY
            } else {
                VinDetailDialog.MODEL
            }
        }

        /**
         * The value is set without any list check, because Content passes an empty engine list to
         * the card as a false flag and never as an empty-field case.
         */
        fun openEngineDialog(vinDetailDialog: MutableState<VinDetailDialog?>) {
            vinDetailDialog.value = VinDetailDialog.ENGINE
        }

        /**
         * Like openEngineDialog, this helper always selects its own dialog value, since Content
         * already turns an empty submodel list into a false card flag.
         */
        fun openSubmodelDialog(vinDetailDialog: MutableState<VinDetailDialog?>) {
            vinDetailDialog.value = VinDetailDialog.SUBMODEL
        }
    }
}
