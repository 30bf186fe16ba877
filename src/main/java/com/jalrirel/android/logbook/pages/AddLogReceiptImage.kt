/*
 * Draws a receipt thumbnail from an added image's base64 text. base64ToBitmap turns the text into
 * a bitmap, and asImageBitmap then converts that bitmap for Compose.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.jalrirel.android.extensions.base64ToBitmap

/**
 * image must be ImageState.AddedImage. Any other state makes the cast throw
 * ClassCastException. The base64 text is decoded on every call.
 */
@Composable
internal fun AddLogReceiptImage(image: ImageState) {
    // The background is applied before the clip, and both use 8 dp rounded corners. size fixes the
    // image to a 50 dp square. Crop fills the square and cuts off whatever overflows, so the edges
    // of a wide or tall receipt are hidden. With a null contentDescription, accessibility services
    // treat the image as decorative.
    Image(
        bitmap = (image as ImageState.AddedImage).base64.base64ToBitmap().asImageBitmap(),
        contentDescription = null,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .size(50.dp),
        contentScale = ContentScale.Crop
    )
}
