/*
 * Shows a three-option segmented picker for DiyLevel (dealer, local shop, DIY), with the passed-in
 * level marked as selected. Taps go to the ConfirmedFixViewModel taken from Kodein, and the picker
 * keeps no selection of its own.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Construction
import androidx.compose.material.icons.rounded.Storefront
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericSingleChoiceSegmentedButton
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.SegmentedButtonData
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.diagnosticreport.internal.DiyLevel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import androidx.compose.material.icons.rounded.Key

/**
 * Single choice segmented button to choose who could possibly do the fix
 */
@Composable
internal fun DiyLevelPicker(
    diyLevel: DiyLevel,
) {
    val dealer = SegmentedButtonData(
        title = stringResource(R.string.dealer),
        icon = Icons.Rounded.Key,
        value = DiyLevel.DEALER
    )
    val localShop = SegmentedButtonData(
        title = stringResource(R.string.local_shop),
        icon = Icons.Rounded.Storefront,
        value = DiyLevel.LOCAL_SHOP
    )
    val diy = SegmentedButtonData(
        title = stringResource(R.string.diy),
        icon = Icons.Rounded.Construction,
        value = DiyLevel.DIY
    )
    // Each segment pairs a localized title and icon with the DiyLevel it stands for.
    val buttons = listOf(
        dealer,
        localShop,
        diy,
    )

    GenericSingleChoiceSegmentedButton(
        options = buttons,
        selected = diyLevel,
        onClick = if (PreviewMode.current) {
            // Previews have no DI, so selection is ignored
            {}
        } else {
            // This line is reached only outside preview mode, where a local DI container is
            // expected to supply the view model.
            val cfcViewModel: ConfirmedFixViewModel by localDI().instance()
            // This bound reference to the resolved view model is the click handler, so a chosen
            // level is passed to setCfcDiyLevel rather than kept here.
            cfcViewModel::setCfcDiyLevel
        },
        showCheckmark = false,
    )
}
