/*
 * Holds two shared composable lambdas for the offline-scan needs-info page: a plain trailing
 * chevron and a private preview that renders OfflineScanNeedsInfoPage with sample stages.
 */
package com.jalrirel.android.mainactivity.offlinescan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.vehicle.Vehicle
import java.time.Instant

/**
 * Built once when the file loads, so all users share one lambda instance.
 */
internal val needsInfoTrailingChevron = androidx.compose.runtime.internal.composableLambdaInstance(
    883388884,
    false
) @Composable {
  TrailingChevron()
}

// Sample state with one stage still needing a VIN and one needing vehicle info.
private val offlineScanNeedsInfoPagePreview = androidx.compose.runtime.internal.composableLambdaInstance(
    -1474989660,
    false
) @Composable {
  // remember { {} } keeps one no-op callback across recompositions; Instant.now() is read on each
  // composition, so preview timestamps vary.
  OfflineScanNeedsInfoPage(
      remember { {} },
      OmniOfflineScanManager.State.AllScansRequireInput(
          listOf(
              OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsVin(
                  SensorType.FIXD_1,
                  emptyList(),
                  Instant.now(),
              ),
              OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsInfo(
                  SensorType.FIXD_1,
                  emptyList(),
                  Instant.now(),
                  Vehicle.Companion.sample(0),
              ),
          ),
      ),
  )
}
