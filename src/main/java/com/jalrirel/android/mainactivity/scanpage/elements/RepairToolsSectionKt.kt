/*
 * Builds the scan page's repair tools card, turning each RepairTools entry into a list tile with
 * an icon, a trailing chevron and a click handler. In preview mode every handler is an empty
 * lambda and the tier is fixed to PRO. Otherwise each handler first logs the tap through Mixpanel.
 * It then opens an activity directly, hands a launch callback to handlePremiumItem, or reads the
 * selected vehicle in a coroutine and falls back to createVehicle. The tier and the region decide
 * which entries are shown at all.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.android.mainactivity.scanpage.trackTappedScanPageButton
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity
import com.jalrirel.android.repairtools.inspect.FixdInspectActivity
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.selectedVehicleId
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User.Tier
import com.jalrirel.android.session.tier
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
internal fun RepairToolsSection(
  handlePremiumItem: (EngagementBloat, onFullAnswerExpanded: () -> Unit) -> Unit,
  createVehicle: () -> Unit,
  goToMissedDtc: () -> Unit,
) {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  val onAiMechanic: () -> Unit
  val onScheduleService: () -> Unit
  val onManualDiagnostics: () -> Unit
  val onMechanicHotline: () -> Unit
  val onDashLightLibrary: () -> Unit
  val onFixdInspect: () -> Unit
  val tier: Tier
  // The preview branch never calls localDI, so nothing is resolved from the container. With the
  // tier set to PRO, the schedule service tile is filtered out in previews.
  if (previewMode.current) {
    // remember keeps the same empty lambda instance across recompositions.
    onAiMechanic = remember { {} }
    onScheduleService = remember { {} }
    onManualDiagnostics = remember { {} }
    onMechanicHotline = remember { {} }
    onDashLightLibrary = remember { {} }
    onFixdInspect = remember { {} }
    tier = Tier.PRO
  } else {
    val di = localDI()
    val mixpanel: Mixpanel by di.instance()
    val selectedVehicleStore: SelectedVehicleStore by di.instance()
    val sessionClient: SessionClient by di.instance()
    // The trailing lambda fills the onFullAnswerExpanded parameter, so whether and when the
    // activity opens is decided by handlePremiumItem.
    onAiMechanic = {
      mixpanel.trackTappedScanPageButton("aiMechanic")
      handlePremiumItem(EngagementBloat(PremiumSellEntryPoint.SCAN_PAGE, PremiumFeature.AI_MECHANIC)) {
        AiMechanicActivity.launch(context)
      }
    }
    onScheduleService = {
      mixpanel.trackTappedScanPageButton("scheduleService")
      scope.launch {
        // The selection is read inside the coroutine on each tap, so the vehicle current at tap
        // time is used. A null result calls createVehicle instead of opening the mechanic screen.
        val selectedVehicleId = selectedVehicleStore.selectedVehicleId
        if (selectedVehicleId != null) {
          context.startActivity(FindMechanicActivity.getLaunchIntent(context, selectedVehicleId, EntryFlow.CONDITION))
        } else {
          createVehicle.invoke()
        }
      }
    }
    onManualDiagnostics = {
      mixpanel.trackTappedScanPageButton("manualDiagnostics")
      scope.launch {
        val selectedVehicleId = selectedVehicleStore.selectedVehicleId
        if (selectedVehicleId != null) {
          DiagnosticFlowchartActivity.launch(context, selectedVehicleId)
        } else {
          createVehicle.invoke()
        }
      }
    }
    // The hotline tile passes through the same premium handler as the AI mechanic tile. The dash
    // light library and inspect tiles below open their activities with no such check.
    onMechanicHotline = {
      mixpanel.trackTappedScanPageButton("callMechanic")
      handlePremiumItem(EngagementBloat(PremiumSellEntryPoint.SCAN_PAGE, PremiumFeature.HOTLINE)) {
        MechanicHotlineActivity.launch(context, PremiumSellEntryPoint.SCAN_PAGE)
      }
    }
    onDashLightLibrary = {
      mixpanel.trackTappedScanPageButton("dashLightLibrary")
      IndicatorLibraryActivity.launch(context)
    }
    onFixdInspect = {
      mixpanel.trackTappedScanPageButton("fixdInspect")
      FixdInspectActivity.launch(context)
    }
    // A null tier is treated as CONSUMER, which keeps the schedule service tile visible.
    tier = sessionClient.tier ?: Tier.CONSUMER
  }
  // Two filters run in order. A PRO user loses SCHEDULE_SERVICE. Outside North America, every
  // entry flagged isNorthAmericaOnlyFeature is also dropped. For example, a PRO user outside North
  // America loses both kinds.
  val tiles = RepairTools.entries
    .filter { !(tier.isPro() && it == RepairTools.SCHEDULE_SERVICE) }
    .filter { !(!isNorthAmerica() && it.isNorthAmericaOnlyFeature) }
  GenericListCard(
    title = stringResource(R.string.scanPage_repairToolsSection_header),
    tileInfoList = tiles.map { item ->
      val onClick =
        when (item) {
          // The when has no else branch, so adding a RepairTools entry requires a matching handler
          // here.
          RepairTools.AI_MECHANIC -> onAiMechanic
          RepairTools.SCHEDULE_SERVICE -> onScheduleService
          RepairTools.MANUAL_DIAGNOSTICS -> onManualDiagnostics
          RepairTools.MECHANIC_HOTLINE -> onMechanicHotline
          RepairTools.DASH_LIGHT_LIBRARY -> onDashLightLibrary
          // MISSED_DTC uses the caller's callback as is, so no Mixpanel event is logged for it in
          // this function.
          RepairTools.MISSED_DTC -> goToMissedDtc
          RepairTools.FIXD_INSPECT -> onFixdInspect
        }
      // The icon has a null content description, so accessibility relies on the tile's title and
      // subtitle.
      GenericListCardTileInfo(
        title = item.title,
        subtitle = item.subtitle,
        onClick = onClick,
        leading = { Image(
          modifier = Modifier.size(40.dp) ,
          painter = item.icon,
          contentDescription = null,
        ) },
        trailing = {
          Row(verticalAlignment = Alignment.CenterVertically) {
            // The shield is only a visual marker; any premium gating happens in the click handlers
            // above.
            if (item.isPremium) PremiumShield()
            TrailingChevron()
          }
        },
      )
    },
  )
}
