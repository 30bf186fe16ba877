package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * A body text that spans the page width and follows the user's font scale.
 */
@Composable
fun GenericScalableText(text: String, alignment: TextAlign = TextAlign.Start) {
    Text(
        text = text,
        textAlign = alignment,
        modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
    )
}
