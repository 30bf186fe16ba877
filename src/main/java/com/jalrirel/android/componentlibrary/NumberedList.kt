/*
 * Lays out a numbered list of strings as rows in a column, each row with a number column and a
 * text column.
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

/** The strings as steps numbered from 1, laid out as [UnorderedList] lays out its bullets. */
@Composable
fun NumberedList(strings: List<String>) {
    Column(modifier = Modifier.padding(start = Dimensions.SMALL_PADDING)) {
        strings.forEachIndexed { index, string ->
            Row {
                // The weights split the row 8 to 92, so the numbers line up in a fixed-width
                // column whatever their text.
                Text("${index + 1}.", modifier = Modifier.weight(0.08f))
                Text(string, modifier = Modifier.weight(0.92f), fontSize = 16.sp)
            }
            // The gap goes only between rows, not after the last one.
            if (index < strings.lastIndex) Spacer(Modifier.height(Dimensions.SMALL_PADDING / 2))
        }
    }
}
