/*
 * Shows a screen telling the user a dedicated sensor is needed, with a back action in the top bar
 * and two stacked buttons in the bottom bar. Both buttons hand control straight to the caller's
 * navigation callbacks, and onPageViewed reports the view once each time the page enters
 * composition.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScalableText
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.scanprep.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height

@Composable
fun SensorRequiredPage(
    goToSensorSell: () -> Unit,
    goToSensorSetup: () -> Unit,
    onPageViewed: () -> Unit
) {
    // The dispatcher is null when no back-dispatcher owner is provided, and the safe call in the
    // top bar then makes the back arrow do nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The Unit key runs this once per entry into composition, so recomposition does not repeat the
    // view report, but leaving and returning does.
    LaunchedEffect(Unit) {
        onPageViewed.invoke()
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.sensor_required),
                onBackPressed = { backDispatcher?.onBackPressed() }
            )
        },
        bottomBar = {
            GenericBottomBar {
                // The purchase option comes first with neutral styling, and the setup option below
                // gets the confirmation style.
                GenericButton(
                    text = stringResource(R.string.purchase_sensor),
                    onClick = goToSensorSell,
                    style = ButtonStyle.Neutral,
                    horizontalPadding = Dimensions.STANDARD_PADDING,
                    fontWeight = FontWeight.Medium
                )

                // Keeps the two stacked buttons apart by the same padding they use horizontally.
                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

                GenericButton(
                    text = stringResource(R.string.i_already_own_a_sensor),
                    onClick = goToSensorSetup,
                    style = ButtonStyle.Confirmation,
                    horizontalPadding = Dimensions.STANDARD_PADDING,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    ) {
        // The explanatory text fills the scaffold body, centred.
        GenericScalableText(
            stringResource(R.string.in_order_to_use_fixd_you_need_a_dedicated_sensor_buy_one_now),
            alignment = TextAlign.Center
        )
    }
}
