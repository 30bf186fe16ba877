/*
 * Turns a scan's PullState into what the scan card shows: string resources for the pulling and
 * error states, a Lottie animation resource for every state, and the card itself. TapToScanCard
 * loops the animation picked by toLottieRawRes and shows TapToScanCardText only while waiting or
 * after an error. A tap does nothing in preview mode or while a pull is running. Otherwise it logs
 * a "tapped scan" Mixpanel event and then calls the supplied callback.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.R
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.mainactivity.mainpull.PullErrorReason
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.mainpull.omniReason
import com.jalrirel.android.mixpanel.Mixpanel
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Connecting and the normal communicating stage each get their own message, and both freeze stages
 * share one "getting results" message.
 */
fun PullState.Pulling.toPullStatusRes(): Int = when (this) {
  is PullState.Pulling.Communicating -> when (stage) {
    PullState.Pulling.Communicating.Stage.NORMAL -> R.string.tap_to_scan_communicating_with_vehicle
    PullState.Pulling.Communicating.Stage.GENERATE_FREEZE, PullState.Pulling.Communicating.Stage.PARSE_FREEZE -> R.string.tap_to_scan_getting_results
  }
  is PullState.Pulling.Connecting -> R.string.tap_to_scan_connecting_to_vehicle
}

fun PullState.PullError.toPullStatusRes(): Int {
  // Maps a plain reason to its message. The return below sends OmniError to its own mapping, so
  // from there this only receives the other reasons.
  fun toPullStatusRes(reason: PullErrorReason) = when (reason) {
    PullErrorReason.BluetoothUnsupported -> R.string.tap_to_scan_bluetooth_unsupported
    PullErrorReason.BluetoothDisabled -> R.string.tap_to_scan_bluetooth_disabled
    PullErrorReason.NoBluetoothPermissions -> R.string.tap_to_scan_no_ble_permissions
    is PullErrorReason.BluetoothLayerError -> R.string.tap_to_scan_cannot_access_bluetooth
    is PullErrorReason.LowVoltage -> R.string.low_voltage_error_title
    is PullErrorReason.UserCancelled -> R.string.tap_to_scan_user_cancelled_scan
    PullErrorReason.VehicleCommunicationError -> R.string.tap_to_scan_no_response_from_vehicle
    is PullErrorReason.NetworkIssue -> R.string.tap_to_scan_network_error
    is PullErrorReason.ApiIssue -> R.string.tap_to_scan_api_error
    is PullErrorReason.OmniError, is PullErrorReason.Other -> R.string.tap_to_scan_aborted_unknown_reason
  }

  // An OmniError is unwrapped with omniReason so the user sees the specific cause (for example,
  // Bluetooth disabled) instead of the generic "aborted" text.
  return when (reason is PullErrorReason.OmniError) {
    // The inner reason shadows the outer one, so the branches below match OmniError.Reason values;
    // NetworkError shares its text with NetworkIssue.
    true -> reason.omniReason.let { reason ->
      when (reason) {
        PullErrorReason.OmniError.Reason.BluetoothDisabled -> R.string.tap_to_scan_bluetooth_disabled
        PullErrorReason.OmniError.Reason.BluetoothLayerError -> R.string.tap_to_scan_cannot_access_bluetooth
        PullErrorReason.OmniError.Reason.BluetoothUnsupported -> R.string.tap_to_scan_bluetooth_unsupported
        is PullErrorReason.OmniError.Reason.LowVoltage -> R.string.low_voltage_error_title
        PullErrorReason.OmniError.Reason.NoBluetoothPermissions -> R.string.tap_to_scan_no_ble_permissions
        PullErrorReason.OmniError.Reason.UserCancelled -> R.string.tap_to_scan_user_cancelled_scan
        PullErrorReason.OmniError.Reason.VehicleCommunicationError -> R.string.tap_to_scan_no_response_from_vehicle
        is PullErrorReason.OmniError.Reason.NetworkError -> R.string.tap_to_scan_network_error
      }
    }
    false -> toPullStatusRes(reason = reason)
  }
}

@Composable
fun TapToScanCard(
  state: PullState,
  tapToScanRunWithPossibleUpsell: () -> Unit,
  modifier: Modifier = Modifier,
  ) {


  val scope = rememberCoroutineScope()
  // In preview the click does nothing and the DI container is never read.
  val onClick: () -> Unit = if (previewMode.current) {
    {}
  } else {
    // Resolved from the Kodein container of the current composition.
    val mixpanel by localDI().instance<Mixpanel>()
    // Taps while a scan is already running are ignored
    val launchScan: () -> Unit = {
      scope.launch {
        // Checks the state captured by this composition, so a tap during Connecting or
        // Communicating neither logs an event nor starts a scan.
        if (state is PullState.Pulling) {
          return@launch
        }
        // The event is sent with an empty argument set before the callback runs.
        mixpanel.trackEvent("tapped scan", emptyPrimitiveArgs())
        tapToScanRunWithPossibleUpsell()
      }
    }
    launchScan
  }
  GenericCard(modifier, onClick) {
    Box(
      modifier = Modifier.fillMaxWidth(),
      contentAlignment = Alignment.Center,
    ) {

      // The spec is built from the state's raw resource, so a state that picks another animation
      // loads a new composition; until it loads, composition is null and nothing is drawn.
      val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(state.toLottieRawRes())
      )
      LottieAnimation(
        composition = composition,
        modifier = Modifier.size(200.dp),
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
      )


      // Only the idle and error states show the tap prompt, with system font scaling turned off;
      // Pulling and Complete show the animation alone.
      when (state) {
        PullState.AwaitingScan,
        is PullState.PullError, -> DisableSystemFontScaling {
          TapToScanCardText()
        }
        is PullState.Pulling -> {

        }
        is PullState.Complete -> {

        }
      }

    }
  }
}

@RawRes
fun PullState.toLottieRawRes(): Int {
  // Connecting and Communicating share the scanning animation; waiting and errors share the
  // under-hood one.
  return when (this) {
    is PullState.Pulling.Communicating, PullState.Pulling.Connecting -> R.raw.lottie_scanning_solid
    PullState.AwaitingScan -> R.raw.lottie_underhood_solid
    is PullState.PullError -> R.raw.lottie_underhood_solid
    is PullState.Complete -> when {
      celButNoCodes -> R.raw.lottie_complete_solid
      hasIssues -> when (pullEvent.severity) {
        0 -> R.raw.lottie_complete_solid
        1, 2, 3 -> R.raw.lottie_issues_solid
        else -> R.raw.lottie_failed_solid
      }
      else -> R.raw.lottie_complete_solid
    }
  }
}
