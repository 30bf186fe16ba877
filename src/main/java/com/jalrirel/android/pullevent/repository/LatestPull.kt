/*
 * Declares a non-suspending lookup of a PullEvent by vin, where null is a possible result.
 */
package com.jalrirel.android.pullevent.repository

import com.jalrirel.android.pullevent.models.PullEvent

public interface LatestPull {

  public fun getPull(vin: String): PullEvent?
}
