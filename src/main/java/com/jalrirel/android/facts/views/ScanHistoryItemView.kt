/*
 * A vehicle-facts tile that supplies the scan history image, title and subtext resources; tapping
 * it opens the logbook screen for the preferred vehicle, keyed by its VIN.
 */
package com.jalrirel.android.facts.views

import android.content.Context
import android.util.AttributeSet
import com.jalrirel.android.logbook.LogbookActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

class ScanHistoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicFactItemView(context, attrs, defStyleAttr) {

    override fun getAndroidImage(): AndroidImage =
        AndroidImage.fromImageId(R.drawable.vehicle_facts_scan_history)

    override fun getTitleRes(): Int = R.string.vehicle_facts_scan_history_title

    override fun getSubtextRes(): Int = R.string.vehicle_facts_scan_history_subtext

    override fun onFactClicked() {
        // The block gets the preferred vehicle as it, and the logbook is launched with that
        // vehicle's VIN rather than its vehicle id.
        withPreferredVehicle {
            context.startActivity(LogbookActivity.getLaunchIntent(context, it.vin))
        }
    }

}
