/*
 * Wraps caller content in a Column that is padded horizontally, scrolls vertically, and has a
 * standard-height Spacer before and after the content.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Vertically scrolling column with standard horizontal padding and a standard gap above and below the content.
 */
@Composable
fun ScrollableColumn(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    // Padding is applied before verticalScroll, so it sits outside the scrolling area and stays
    // fixed while the content moves; the scroll state is remembered across recompositions.
    Column(
        modifier = modifier
            .padding(horizontal = Dimensions.STANDARD_PADDING)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = horizontalAlignment
    ) {
        // These spacers are inside the scrolled content, so the top and bottom gaps scroll away
        // with it.
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        content()
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
    }
}
