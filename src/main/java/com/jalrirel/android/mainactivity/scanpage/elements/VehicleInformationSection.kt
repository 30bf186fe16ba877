/*
 * Builds the scan page's vehicle-information card, a list of feature tiles that each log a tap and
 * then open a feature screen, pass through the caller's premium gate, or ask the caller to create
 * a vehicle. In preview mode every tap is a no-op. Otherwise dependencies come from the Kodein DI
 * container and each click lambda is remembered against the values it captures. The tile list is
 * filtered by region and pro tier, then each remaining entry is mapped to its handler.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.buyersguide.BuyersGuideActivity
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.emissionsprecheck.EmissionsPrecheckActivity
import com.jalrirel.android.issueforecastui.internal.IssueForecastActivity
import com.jalrirel.android.livedata.LiveDataActivity
import com.jalrirel.android.livedata.internal.LiveDataInput
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.scanpage.trackTappedScanPageButton
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.selectedvehiclestore.hasAVehicle
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getTier
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.isNorthAmerica
import com.jalrirel.android.vehiclevalue.VehicleValueActivity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * The four parameters are the caller's hooks: a suspend sensor lookup that may yield null, a
 * premium gate that receives an EngagementBloat plus the action to run, a vehicle-creation flow,
 * and navigation to history for a vehicle id.
 */
@Composable
fun VehicleInformationSection(
    getSensor: suspend (CoroutineScope) -> LocalSensor?,
    handlePremiumItem: (EngagementBloat, () -> Unit) -> Unit,
    createVehicle: () -> Unit,
    goToVehicleHistory: (Int) -> Unit,
) {
    val context = LocalContext.current
    // Every coroutine a click handler launches runs in this scope, so it belongs to this
    // composition and is cancelled when the section leaves it.
    val scope = rememberCoroutineScope()

    val isPreviewMode = PreviewMode.current

    // isPro is a var starting at false because only the non-preview branch sets it; previews
    // therefore never hide pro-only entries.
    var isPro = false
    val isNorthAmerica: Boolean
    val callRenlaNex: () -> Unit
    val onVehicleValueClick: () -> Unit
    val onEmissionsPrecheckClick: () -> Unit
    val onLiveDataCardClick: () -> Unit
    val onLiveRecallAlertsClick: () -> Unit
    val onIssueForecastClick: () -> Unit
    val onBuyersGuideClick: () -> Unit

    if (isPreviewMode) {
        // Previews get no-op actions and show every entry
        callRenlaNex = remember { {} }
        onVehicleValueClick = remember { {} }
        onEmissionsPrecheckClick = remember { {} }
        onLiveDataCardClick = remember { {} }
        onLiveRecallAlertsClick = remember { {} }
        onIssueForecastClick = remember { {} }
        onBuyersGuideClick = remember { {} }
        isNorthAmerica = true
    } else {
        // The DI lookups sit inside the else branch, so previews need no DI container.
        val di = localDI()
        val moshi: Moshi by di.instance()
        val mixpanel: Mixpanel by di.instance()
        val selectedVehicleStore: SelectedVehicleStore by di.instance()
        val sessionClient: SessionClient by di.instance()
        val countryStore: CountryStore by di.instance()
        // A null tier counts as not pro, because the safe call yields null and null == true is
        // false.
        isPro = sessionClient.getTier()?.isPro() == true
        isNorthAmerica = countryStore.isNorthAmerica

        // The remember keys list what the lambda captures, so a changed callback or store builds a
        // fresh lambda instead of keeping a stale capture.
        callRenlaNex = remember(mixpanel, scope, selectedVehicleStore, createVehicle, handlePremiumItem, goToVehicleHistory) {
            {
                // Tracking runs before the vehicle check, so a tap that ends in createVehicle is
                // still logged.
                mixpanel.trackTappedScanPageButton("renlaNex")
                scope.launch {
                    val vehicleId = selectedVehicleStore.getSelectedVehicleId()
                    if(vehicleId != null) {
                        // Navigation to history is handed to handlePremiumItem as the action;
                        // whether and when it runs is up to that caller-supplied gate.
                        handlePremiumItem(EngagementBloat(PremiumSellEntryPoint.SCAN_PAGE, PremiumFeature.INCIDENT_HISTORY)) {
                            goToVehicleHistory(vehicleId)
                        }
                    } else {
                        createVehicle()
                    }
                }
            }
        }

        // Reading the selected vehicle id is done in a coroutine; with no selected vehicle the
        // user is sent to createVehicle rather than to a screen without a vehicle.
        onVehicleValueClick = remember(mixpanel, scope, selectedVehicleStore, createVehicle, context) {
            {
                mixpanel.trackTappedScanPageButton("vehicleValue")
                scope.launch {
                    val vehicleId = selectedVehicleStore.getSelectedVehicleId()
                    if (vehicleId != null) {
                        VehicleValueActivity.launch(context, vehicleId)
                    } else {
                        createVehicle()
                    }
                }
            }
        }

        // No vehicle check happens here; the launch intent is built only inside the action passed
        // to the premium gate.
        onEmissionsPrecheckClick = remember(mixpanel, handlePremiumItem, context) {
            {
                mixpanel.trackTappedScanPageButton("emissionsPrecheck")
                handlePremiumItem(
                    EngagementBloat(
                        PremiumSellEntryPoint.SCAN_PAGE,
                        PremiumFeature.EMISSIONS_PRECHECK,
                    )
                ) {
                    context.startActivity(EmissionsPrecheckActivity.getLaunchIntent(context))
                }
            }
        }

        onLiveDataCardClick = remember(scope, mixpanel, context, getSensor, moshi) {
            {
                mixpanel.trackTappedScanPageButton("liveData")
                scope.launch {
                    // Launching needs MainActivity's activityLauncher, so from any other context
                    // this tap only logs.
                    if (context is MainActivity) {
                        // When getSensor returns null nothing is launched and no message is shown.
                        getSensor(this)?.let { sensor ->
                            val input = LiveDataInput(sensor)
                            val intent = LiveDataActivity.getLaunchIntent(context, moshi,input)
                            context.activityLauncher.launch(intent)
                        }
                    }
                }
            }
        }

        onLiveRecallAlertsClick = remember(mixpanel, scope, selectedVehicleStore, createVehicle, context) {
            {
                mixpanel.trackTappedScanPageButton("recallAlerts")
                scope.launch {
                    // A missing vehicle leads to createVehicle, and the recalls screen opens only
                    // when a vehicle exists.
                    if (!selectedVehicleStore.hasAVehicle()) {
                        createVehicle()
                    } else {
                        ActiveRecallsActivity.launch(context)
                    }
                }
            }
        }

        onIssueForecastClick = remember(mixpanel, handlePremiumItem, context) {
            {
                mixpanel.trackTappedScanPageButton("issueForecast")
                handlePremiumItem(
                    EngagementBloat(
                        PremiumSellEntryPoint.SCAN_PAGE,
                        PremiumFeature.ISSUE_FORECAST,
                    )
                ) {
                    IssueForecastActivity.launch(context)
                }
            }
        }

        // Unlike the other handlers, this one checks for a vehicle synchronously, with no launched
        // coroutine.
        onBuyersGuideClick = remember(mixpanel, selectedVehicleStore, context, createVehicle) {
            {
                mixpanel.trackTappedScanPageButton("buyersGuide")
                if(selectedVehicleStore.hasAVehicle()) {
                    BuyersGuideActivity.launch(context)
                } else {
                    createVehicle()
                }
            }
        }
    }

    GenericListCard(
        title = stringResource(2131756636),
        tileInfoList = VehicleInformation.entries.filter {
            isNorthAmerica || !it.isNorthAmericaOnlyFeature
        }.filter {
            // Both filters must pass: for example, for a pro user outside North America, a North
            // America only entry is dropped by the first filter and an entry whose
            // hideForProUsers() is true is dropped by the second.
            !(isPro && it.hideForProUsers())
        }.map {
            GenericListCardTileInfo(
                title = it.title,
                subtitle = it.subtitle,
                leading = { Image(painter = it.icon, modifier = Modifier.size(40.dp), contentDescription = null) },
                trailing = { Row {
                    // Premium entries show a shield in front of the chevron; non-premium entries
                    // show the chevron alone.
                    if(it.isPremium) PremiumShield()
                    TrailingChevron()
                } },
                onClick = when (it) {
                    VehicleInformation.INCIDENT_HISTORY -> callRenlaNex
                    VehicleInformation.VEHICLE_VALUE -> onVehicleValueClick
                    VehicleInformation.EMISSIONS_PRECHECK -> onEmissionsPrecheckClick
                    VehicleInformation.LIVE_DATA -> onLiveDataCardClick
                    VehicleInformation.RECALL_ALERTS -> onLiveRecallAlertsClick
                    VehicleInformation.ISSUE_FORECAST -> onIssueForecastClick
                    VehicleInformation.BUYERS_GUIDE -> onBuyersGuideClick
                },
            )
        }
    )
}
