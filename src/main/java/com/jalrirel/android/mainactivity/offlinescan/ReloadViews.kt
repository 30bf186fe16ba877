/*
 * Reloads the vehicle picker's vehicles first, then the logbook.
 */
package com.jalrirel.android.mainactivity.offlinescan

fun OmniOfflineScanManager.reloadViews() {
  vehiclePickerViewModel.reloadVehicles()
  logbookViewModel.reload()
}
