/*
 * Shows a titled list card of scanning tips, but only once a scan has failed; every other
 * view-model state produces no UI. A private helper renders one string resource as body text at
 * 15sp with an 18sp line height.
 */
package com.jalrirel.android.emissionsprecheck.internal.ui.components

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.emissionsprecheck.R
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel.State.ScanFailed

@Composable
fun EmissionsPrecheckScanningTips(
    state: EmissionsPrecheckViewModel.State
) {
    // Any state other than ScanFailed emits nothing here, so callers can place this composable
    // without checking the state themselves.
    if (state is ScanFailed) {
        GenericListCard(stringResource(R.string.emission_precheck_scanning_tips_title)) {
        }
    }
}

@Composable
private fun RegularText(@StringRes stringRes: Int) {
    Text(
        text = stringResource(stringRes),
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp
    )
}
