/*
 * Holds fixed composable content for the sell page as lambdas on an object, created once and
 * shared by every caller instead of being rebuilt at each use.
 */
package com.jalrirel.android.premiumsell.internal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jalrirel.android.componentlibrary.Dimensions

internal object ComposableSingletonsSellPageActivity {
    // Centered loading indicator below a standard-padding gap
    val lambda1: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally) {
            // The column arranges its children from the top, so this gap is the only vertical
            // offset the indicator gets.
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            CircularProgressIndicator(color = Color(0xFF25AE4E))
        }
    }

    // Empty content
    val lambda2: @Composable () -> Unit = {}
}
