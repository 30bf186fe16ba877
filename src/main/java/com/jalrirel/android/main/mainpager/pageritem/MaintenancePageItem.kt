/*
 * Maintenance tab whose badge adds up wear-item issues for the selected vehicle from five
 * repository lookups.
 */
package com.jalrirel.android.main.mainpager.pageritem

import androidx.fragment.app.Fragment

import com.jalrirel.android.main.timeline.MaintenanceFragment
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.getBadgeCount
import com.jalrirel.android.wearitems.getTreadsBadgeCount
import com.jalrirel.android.wearitems.getWiperBadgeCount
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.two.R

class MaintenancePageItem(
    private val selectedVehicle: SelectedVehicle,
    private val repo: WearItemsRepo
) : MainPagerItem() {

    override val titleRes: Int
        get() = R.string.timeline_section_title

    override val iconRes: Int
        get() = R.drawable.main_tab_timeline_icon

    override val fragment: Fragment
        get() = MaintenanceFragment.newInstance()

    override val page: ManagesPager.MainPage
        get() = ManagesPager.MainPage.MAINTENANCE

    override suspend fun getBadgeCount(): Int? {
        val vin = selectedVehicle.getSelectedVehicle()?.vin
        // With no selected vehicle or VIN the badge is null, not 0.
        if (vin == null) return null

        // Oil adds 1 only when its health color is RED. A failed lookup counts as 0, so one
        // failure does not hide the other counts. For example, red oil with the other four lookups
        // failed gives 1.
        val oilReplacementIssues = repo.getOilReplacement(vin).valueIfSuccessful
            ?.let { if (it.healthColor == HealthColor.RED) 1 else 0 } ?: 0
        val restingVoltageIssues = repo.getRestingVoltage(vin).valueIfSuccessful
            ?.getBadgeCount() ?: 0
        val batteryReplacementIssues = repo.getBatteryReplacement(vin).valueIfSuccessful
            ?.getBadgeCount() ?: 0
        val treadIssues = repo.getTireTreads(vin).valueIfSuccessful
            ?.getTreadsBadgeCount() ?: 0
        val wiperIssues = repo.getWiperReplacements(vin).valueIfSuccessful
            ?.getWiperBadgeCount() ?: 0

        // Once a VIN exists, the result is a number, 0 when nothing is flagged.
        return oilReplacementIssues + restingVoltageIssues + batteryReplacementIssues +
                treadIssues + wiperIssues
    }
}
