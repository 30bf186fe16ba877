/*
 * Supplies the label for a find-repair-shop button: bold, centred 18 sp text read from string
 * resources.
 */
package com.jalrirel.android.mainactivity.maintenancepage.findrepairshop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.two.R

/**
 * The RowScope receiver lets this lambda fill any RowScope content slot;
 * FindRepairShopCardSingletons wraps it.
 */
internal val FindRepairShopButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.find_repair_shop_button_text),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
