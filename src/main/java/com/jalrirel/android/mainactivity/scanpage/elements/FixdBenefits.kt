package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CarRepair
import androidx.compose.ui.graphics.vector.ImageVector
import com.jalrirel.android.R

/**
 * What a scan gives the driver, shown one per page by the full-screen scan's benefit carousel
 * ([FullScreenBenefitPage]) while the scan runs.
 */
enum class FixdBenefits(val icon: ImageVector, @StringRes val titleResourceId: Int) {
    READ_CODES(Icons.Filled.CarRepair, R.string.full_screen_benefit_read_codes),
    REPAIR_COSTS(Icons.Filled.AttachMoney, R.string.full_screen_benefit_repair_costs),
    MAINTENANCE(Icons.Filled.Build, R.string.full_screen_benefit_maintenance),
}
