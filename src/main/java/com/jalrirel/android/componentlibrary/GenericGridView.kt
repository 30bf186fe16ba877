/*
 * Lays out composable items as a grid with `size` cells per row. `chunked` splits the list into
 * rows, and each cell gets an equal weight so cells share the row width evenly. Padding spacers go
 * only between cells and between rows, never at the outer edges.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun GenericGridView(
    modifier: Modifier = Modifier,
    size: Int = 2,
    items: List<@Composable () -> Unit>
) {
    // `chunked` throws unless `size` is above zero. With 5 items and size 2, this gives rows of 2,
    // 2 and 1.
    val chunkedList = items.chunked(size)
    return Column(modifier = modifier) {
        chunkedList.forEachIndexed { index, chunk ->
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically
            ) {
                chunk.forEachIndexed { elementIndex, element ->
                    Box(modifier = Modifier.weight(1f)) { element() }
                    // A gap follows every cell except the row's last, so a full row of n cells has
                    // n-1 gaps.
                    if (elementIndex < chunk.size - 1) {
                        Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
                    }
                }
                // Pad an incomplete last row so its cells keep the same width as full rows.
                repeat(size - chunk.size) {
                    // Each missing cell adds a gap plus an empty weighted spacer. For that row of
                    // 1 with size 2, this gives cell, gap, empty cell, which is the same weights
                    // as a full row.
                    Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            if (index < chunkedList.size - 1) {
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            }
        }
    }
}
