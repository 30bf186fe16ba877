/*
 * Renders each string as a bulleted row inside a column indented by SMALL_PADDING.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

@Composable
fun UnorderedList(
    stringList: List<String>
) {
    Column(
        modifier = Modifier.padding(start = Dimensions.SMALL_PADDING)
    ) {
        stringList.mapIndexed { index, string ->
            Row {
                // The weights split the row width 5 to 95, so long text wraps beside the bullet
                // rather than under it.
                Text(
                    "•",
                    modifier = Modifier.weight(0.05f)
                )
                Text(
                    string,
                    modifier = Modifier.weight(0.95f),
                    fontSize = 16.sp
                )
            }
            // Gap between items, none after the last one
            if (index < stringList.lastIndex) {
                // For example, three strings have lastIndex 2, so only indices 0 and 1 get a gap,
                // each half of SMALL_PADDING.
                Spacer(Modifier.height(Dimensions.SMALL_PADDING / 2))
            }
        }
    }
}
