/*
 * Renders the premium home screen: a scrollable header and feature list, a floating checkout
 * button, and a scan dialog and loading overlay on top. PremiumHomePage owns the scan-dialog flag
 * and builds the click handlers. resourcesList turns those handlers into the ordered rows handed
 * to FeaturesList. Checkout, from the button or from a locked row, calls startCheckout only when
 * the subscription state offers a sale item. Actions tied to a vehicle read the selected vehicle
 * id inside a coroutine and do nothing when none is selected.
 */
package com.jalrirel.android.mainactivity.premiumhome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.LoadingDialog
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.getAiMechanicTitle
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.CheckoutButton
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.FeaturesList
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeHeader
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel.SubscriptionState
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumItemResource
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.ShowScanVehicleDialog
import com.jalrirel.android.issueforecastui.internal.IssueForecastActivity
import com.jalrirel.android.emissionsprecheck.EmissionsPrecheckActivity
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.odometerfraud.OdometerFraudActivity
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.selectedVehicleId
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Billing and most navigation go out through the callbacks passed in, but several feature rows
 * launch their activities directly.
 */
@Composable
internal fun PremiumHomePage(
    subscriptionState: SubscriptionState,
    startCheckout: (SubForSale, EngagementBloat) -> Unit,
    subscribedEngagement: (PremiumFeature) -> Unit,
    unsubscribedEngagement: (PremiumFeature) -> Unit,
    goToRenlaNex: (Int) -> Unit,
    onScan: () -> Unit,
    userId: Int?,
) {
    // Remembered across recompositions. Both scan rows set it to true, and either dialog callback
    // sets it back to false, so the dialog stays up until the user acts on it.
    var scanNowDialog by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Resolved from the Kodein container of the composition and used only to read the selected
    // vehicle id.
    val selectedVehicleStore: SelectedVehicleStore by localDI().instance()

    GenericScaffold(
        floatingActionButton = {
            CheckoutButton(
                subscriptionState,
            ) {
                // If no sale item is available, the tap does nothing. Otherwise the checkout is
                // tagged with the home-page entry point and no feature.
                subscriptionState.subIfAvailable()?.let { subscription ->
                    startCheckout(subscription, EngagementBloat(PremiumSellEntryPoint.HOME_PAGE, null))
                }
            }
        },
    ) {
        ScrollableColumn {
            PremiumHomeHeader(subscriptionState)

            // Only opens the dialog. The scan itself starts from the dialog's confirm callback
            // through onScan.
            val onScanClick = { scanNowDialog = true }
            val onRenlaNex: () -> Unit = {
                coroutineScope.launch {
                    // With no selected vehicle, the coroutine ends without navigating.
                    selectedVehicleStore.selectedVehicleId?.let {
                        goToRenlaNex(it)
                    }
                }
            }

            // Same pattern as the incident-history handler, but it opens the odometer check for
            // the selected vehicle.
            val onOdometerFraud: () -> Unit = {
                coroutineScope.launch {
                    selectedVehicleStore.selectedVehicleId?.let {
                        OdometerFraudActivity.launch(context, it)
                    }
                }
            }

            // The rows are rebuilt on each recomposition, so changes to the subscribed flag and
            // userId reach the hotline subtitle at once.
            FeaturesList(
                resourcesList = resourcesList(
                    onScanClick = onScanClick,
                    onRenlaNex = onRenlaNex,
                    onOdometerFraud = onOdometerFraud,
                    subscribed = subscriptionState is SubscriptionState.Subscribed,
                    userId = userId,
                ),
                subscriptionState = subscriptionState,
                startBillingFlow = { feature: PremiumFeature ->
                    subscriptionState.subIfAvailable()?.let {
                        // Tapping a locked feature row starts checkout tagged with that feature.
                        // The tap is skipped when subIfAvailable yields null.
                        startCheckout(it, EngagementBloat(PremiumSellEntryPoint.HOME_PAGE_ITEM, feature))
                    }
                },
                unsubscribedEngagement = unsubscribedEngagement,
                subscribedEngagement = subscribedEngagement,
            )
        }
    }

    // Composed after the scaffold, so the progress dialog covers it for as long as the state is
    // Subscribing.
    if (subscriptionState is SubscriptionState.Subscribing) {
        LoadingDialog()
    }

    // Always composed. Whether it shows is decided by the scanNowDialog argument, not by wrapping
    // the call in a condition.
    ShowScanVehicleDialog(
        onVehicleScan = {
            scanNowDialog = false
            onScan()
        },
        onDismiss = {
            scanNowDialog = false
        },
        scanNowDialog = scanNowDialog,
    )
}

/**
 * Builds the rows in a fixed order: AI mechanic, confirmed fix, hotline, emissions precheck, issue
 * forecast, incident history, fix frequency. It is composable because it reads string resources
 * and the local context.
 */
@Composable
private fun resourcesList(
    onScanClick: () -> Unit,
    onRenlaNex: () -> Unit,
    onOdometerFraud: () -> Unit,
    subscribed: Boolean,
    userId: Int?,
): List<PremiumItemResource> {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The elements are nullable so that a region-gated row can be added as null and dropped at the
    // end.
    val resources = mutableListOf<PremiumItemResource?>()

    // The subtitle uses the variant-A caption when useAiMechanicVariantA returns true.
    resources.add(
        PremiumItemResource(
            title = getAiMechanicTitle(),
            subtitle = stringResource(
                if (useAiMechanicVariantA()) R.string.popup_ai_mechanic_caption_variant_a
                else R.string.popup_ai_mechanic_caption,
            ),
            id = R.drawable.ai_mechanic,
            action = { AiMechanicActivity.launch(context) },
            premiumFeature = PremiumFeature.AI_MECHANIC,
        ),
    )

    resources.add(
        PremiumItemResource(
            title = stringResource(R.string.menuitem_confirmed_fix),
            subtitle = stringResource(R.string.menuitem_confirmed_fix_description),
            id = R.drawable.stopwatch,
            action = { onScanClick() },
            premiumFeature = PremiumFeature.CONFIRMED_FIX,
        ),
    )

    // The hotline is only offered in North America.
    resources.add(
        PremiumItemResource(
            title = stringResource(R.string.hotline),
            subtitle = if (subscribed && userId != null) {
                // For example, a subscribed user with userId 42 sees the hotline description
                // formatted with 42. An unsubscribed user, or a null id, gets the no-hotline text
                // instead.
                stringResource(R.string.hotline_description, userId)
            } else {
                stringResource(R.string.hotline_description_no_hotline)
            },
            id = R.drawable.hotline,
            action = { MechanicHotlineActivity.launch(context, PremiumSellEntryPoint.HOME_PAGE_ITEM) },
            premiumFeature = PremiumFeature.HOTLINE,
        ).takeIf { isNorthAmerica() },
    )

    resources.add(
        PremiumItemResource(
            title = stringResource(R.string.emissions_precheck),
            subtitle = stringResource(R.string.emissions_precheck_description),
            id = R.drawable.precheck,
            action = {
                coroutineScope.launch {
                    // Launched through MainActivity's activityLauncher, with an intent built from
                    // its activity property, from inside a coroutine on this composable's scope.
                    val mainActivity = (context as MainActivity)
                    val launchIntent = EmissionsPrecheckActivity.getLaunchIntent(mainActivity.activity)
                    mainActivity.activityLauncher.launch(launchIntent)
                }
            },
            premiumFeature = PremiumFeature.EMISSIONS_PRECHECK,
        ),
    )

    resources.add(
        PremiumItemResource(
            title = stringResource(R.string.issue_forecast),
            subtitle = stringResource(R.string.issue_forecast_description),
            id = R.drawable.issue_forecast,
            action = {
                coroutineScope.launch {
                    // Also launched from a coroutine, with the context passed on as MainActivity.
                    IssueForecastActivity.launch(context as MainActivity)
                }
            },
            premiumFeature = PremiumFeature.ISSUE_FORECAST,
        ),
    )

    // Takes the coroutine-based handler from the page, so the row does nothing when no vehicle is
    // selected.
    resources.add(
        PremiumItemResource(
            title = stringResource(R.string.incident_history),
            subtitle = stringResource(R.string.incident_history_description),
            id = R.drawable.clock,
            action = onRenlaNex,
            premiumFeature = PremiumFeature.INCIDENT_HISTORY,
        ),
    )

    // Reuses onScanClick, so this row opens the same scan dialog as the confirmed-fix row.
    resources.add(
        PremiumItemResource(
            title = stringResource(R.string.fix_frequency),
            subtitle = stringResource(R.string.fix_frequency_description),
            id = R.drawable.odometer,
            action = onScanClick,
            premiumFeature = PremiumFeature.ISSUE_FREQUENCY,
        ),
    )

    // Drops the null hotline entry outside North America, which leaves six rows there and seven
    // elsewhere.
    return resources
        .filterNotNull()
}
