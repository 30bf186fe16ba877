/*
 * Supplies two fixed composable slot lambdas. One is a "Learn More" label followed by an arrow.
 * The other draws nothing, for slots that must be filled but should stay blank.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.Dimensions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

internal val basicInformationLearnMoreLambda: @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = "Learn More")
        // Keeps a small gap between label and arrow, while the Row centres both vertically.
        Spacer(Modifier.width(Dimensions.SMALL_PADDING))
        // The AutoMirrored arrow flips in right-to-left layouts, and the null description keeps it
        // silent to accessibility services.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
    }
}

internal val basicInformationEmptyLambda: @Composable () -> Unit = {}
