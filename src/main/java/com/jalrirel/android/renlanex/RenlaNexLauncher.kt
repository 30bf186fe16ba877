package com.jalrirel.android.renlanex

import android.content.Context

/**
 *  I launch report for a certain vehicle.
 *
 */
interface RenlaNexLauncher {
    /**
     * This may show UI, so pass a context that can host a dialog.
     */
    suspend fun launch(context: Context, vehicleId: Int)
}
