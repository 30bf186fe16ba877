/*
 * A confirmation-styled button labelled with the tap_to_add_a_gauge string. Tapping it calls the
 * supplied goToGaugeList callback directly, with no extra logic.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.livedata.R

internal class LiveDataPageEmptyButton(
    private val goToGaugeList: () -> (Unit)
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        GenericButton(
            text = stringResource(R.string.tap_to_add_a_gauge),
            onClick = goToGaugeList,
            style = ButtonStyle.Confirmation
        )
    }

}
