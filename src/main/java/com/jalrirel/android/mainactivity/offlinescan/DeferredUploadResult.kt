package com.jalrirel.android.mainactivity.offlinescan

import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager.OfflineScanStage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Re-queued stages always return false; the other stages return whatever uploadScanStage reports.
 */
suspend fun OmniOfflineScanManager.deferredUploadResult(stage: OfflineScanStage): Boolean = when (stage) {
  // Stages still waiting on vehicle info or a VIN are added back on the main thread, not uploaded.
  is OfflineScanStage.BeforeVehicleNeedsInfo, is OfflineScanStage.BeforeVehicleNeedsVin ->
    withContext(Dispatchers.Main) { addOfflineScan(stage, false) }.let { false }

  is OfflineScanStage.AfterScan, is OfflineScanStage.AfterVehicle, is OfflineScanStage.BeforeVehicle ->
    uploadScanStage(stage)
}
