package com.jalrirel.android.renlanex

import android.content.Context

/**
 * Launches the Incident History Report.
 */
interface RenlaNexReport {
  /**
   * Launches the Incident History Report.
   */
  fun launch(context: Context, vehicleId: Int)
}
