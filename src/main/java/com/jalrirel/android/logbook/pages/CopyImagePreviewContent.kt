/*
 * Shows a 50 dp rounded thumbnail of the image held by an ImageState.HasImage, loaded through Coil
 * from its url. The request is built from the current context and turned into a remembered async
 * painter. The image is drawn cropped to fill a square with 8 dp corners over the theme
 * background.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
internal fun CopyImagePreviewContent(
    image: ImageState
) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
    // The cast throws ClassCastException unless image is ImageState.HasImage. Use this
    // content only when an image is present.
    request.data((image as ImageState.HasImage).url)
    request.size(100)
    request.size(500)
    val painter = rememberAsyncImagePainter(request.build())
    val background = MaterialTheme.colorScheme.background
    val cornerRadius = 8.dp
    val shape = RoundedCornerShape(cornerRadius)
    // The background is painted in the same rounded shape that the image is clipped to, so both
    // sets of corners match; Crop fills the square.
    Image(
        painter,
        null,
        Modifier
            .background(background, shape)
            .clip(RoundedCornerShape(cornerRadius))
            .size(50.dp),
        contentScale = ContentScale.Crop,
    )
}
