/*
 * Keeps shared composable lambdas in one object, so each is built once and the same instance is
 * reused wherever pages need loading content, icons, an empty tile slot or the disclaimer banner.
 * loadingPageContent wraps loadingCardContent, and the banner combines a tinted row, a full-color
 * stripe and a text.
 */
@file:Suppress("SpellCheckingInspection")

package com.jalrirel.android.diagnosticreport.internal.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericVerticalDivider
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.diagnosticreport.R

internal object ComposableSingletons {
    val loadingCardContent: @Composable ColumnScope.() -> Unit = @Composable {
        LoadingCard()
    }
    /**
     * Fits a scaffold content slot's (PaddingValues) signature and fills it with a scrollable
     * column holding the shared loading card.
     */
    val loadingPageContent: @Composable (PaddingValues) -> Unit = @Composable {
        ScrollableColumn(
            content = loadingCardContent,
        )
    }

    val diagnosticReportIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Filled.Close, null, tint = MaterialTheme.colorScheme.onSurface)
    }

    val issueSelectedIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Filled.Close, null, tint = MaterialTheme.colorScheme.onSurface)
    }

    /**
     * Draws nothing; it is passed to slots that require a composable but should stay empty, such
     * as a list tile's leading content.
     */
    val emptyTileContent: @Composable () -> Unit = @Composable {
    }

    val additionalInfoDisclaimer: @Composable ColumnScope.() -> Unit = @Composable {
        // height(IntrinsicSize.Max) sizes the row to its tallest child's intrinsic height, so the
        // divider's fillMaxHeight stretches only as tall as the text. The background uses the same
        // color value as the stripe at 10% alpha.
        Row(
            modifier = Modifier
                .background(Color(0xFFFFCC00).copy(alpha = 0.1f), RectangleShape)
                .height(IntrinsicSize.Max)
        ) {
            // Forms the left edge of the tinted banner as a stripe in the full-opacity color,
            // SMALL_PADDING thick.
            GenericVerticalDivider(modifier = Modifier.fillMaxHeight(), color = Color(0xFFFFCC00), thickness = Dimensions.SMALL_PADDING)
            // Padding keeps the text clear of the stripe horizontally and off the banner edges
            // vertically.
            Text(
                stringResource(R.string.cfc_additional_page_fmh_disclaimer),
                modifier = Modifier.padding(
                    horizontal = Dimensions.STANDARD_PADDING,
                    vertical = Dimensions.SMALL_PADDING
                ),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
