/*
 * Holds composable lambdas as stored values for the VIN scanner screen, so each piece of UI is
 * defined once and passed around by reference. The camera-permissions card takes the permissions
 * text lambda as its content, so changing that text also changes the card. The success banner
 * takes an AnimatedVisibilityScope receiver, so it must run inside an AnimatedVisibility block.
 * The banner draws a half-transparent rounded background with a success animation above a message.
 */
package com.jalrirel.android.vehicleui.vinentry.vinscanner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.vehicleui.R

/**
 * Each member is a lambda value rather than a function, so callers pass it as content. The page
 * lambda gives VinScannerPage two empty callbacks.
 */
object ComposableSingletons {

    /**
     * VinScannerPage with callbacks that do nothing
     */
    private var vinScannerPageWithEmptyCallbacks: @Composable () -> Unit = {
        VinScannerPage({}, {})
    }

    /**
     * Centered text telling the user that camera permissions are required
     */
    internal val cameraPermissionsRequiredText: @Composable (ColumnScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.camera_permissions_required_to_use_this_feature),
            modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
            textAlign = TextAlign.Center
        )
    }

    /**
     * GenericCard holding the camera permissions text
     */
    internal val cameraPermissionsRequiredCard: @Composable (ColumnScope.() -> Unit) = {
        GenericCard(content = cameraPermissionsRequiredText)
    }

    /**
     * Banner telling the user that the VIN was scanned successfully
     */
    internal val vinScannedSuccessfullyBanner: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Box(
            modifier = Modifier
                .padding(horizontal = Dimensions.STANDARD_PADDING)
                .background(Color(0xFF3C444F).copy(alpha = 0.5f), RoundedCornerShape(10)),
            contentAlignment = Alignment.Center
        ) {
            // Padding here keeps the content inside the rounded background, and fillMaxWidth lets
            // CenterHorizontally center the animation and text across the whole banner.
            Column(
                modifier = Modifier.padding(Dimensions.STANDARD_PADDING).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Draw the animation for successfully scanning a VIN
                HeaderLottieAnimation()
                // White text contrasts with the darkened background, and centered alignment keeps
                // wrapped lines centered under the animation.
                Text(
                    text = stringResource(id = R.string.vin_scanned_successfully),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}
