/*
 * Shows an image from Base64 text or a URL that fills its box and can be pinched to zoom between
 * 1x and 4x, dragged while zoomed, and double-tapped to toggle. Three remembered floats hold the
 * scale and pan offset. The two gesture handlers write them, and the graphicsLayer reads them to
 * transform the whole Box, content included.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.jalrirel.android.extensions.base64ToBitmap

@Composable
fun PinchToZoomView(imageType: ImageType, modifier: Modifier = Modifier) {
    // Zoom factor. The pinch handler keeps it within 1..4, and a double-tap sets it to exactly 1
    // or 2.
    var scale by remember { mutableFloatStateOf(1f) }
    // Translation in pixels. At scale 1 the allowed range shrinks to zero, so pinching fully back
    // out recenters the image.
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    // The state is remembered without keys, so zoom and pan carry over when a different imageType
    // is passed in.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Each event multiplies the scale by the incremental zoom and then clamps the pan
                // so the enlarged content still covers the box.
                detectTransformGestures { centroid, pan, zoom, rotation ->
                    val minScale = 1f
                    val maxScale = 4f

                    val newScale = scale * zoom
                    scale = newScale.coerceIn(minScale, maxScale)
                    // Shift the offset so that zooming stays anchored to the view's center
                    val offsetXCenter = (size.width / 2 - offsetX) * (newScale / scale - 1)
                    val offsetYCenter = (size.height / 2 - offsetY) * (newScale / scale - 1)
                    // For example, at scale 2 on a box 1000 px wide, the x offset must stay within
                    // -500..500.
                    val maxOffsetX = (scale - 1) * (size.width / 2)
                    val maxOffsetY = (scale - 1) * (size.height / 2)
                    val minOffsetX = -maxOffsetX
                    val minOffsetY = -maxOffsetY
                    if (scale * zoom <= maxScale) {
                        // The pan is multiplied by half the scale, so at 2x a 10 px drag moves the
                        // layer 10 px and at 4x it moves 20 px.
                        offsetX = (offsetX + pan.x * scale * 0.5f + offsetXCenter).coerceIn(minOffsetX, maxOffsetX)
                        offsetY = (offsetY + pan.y * scale * 0.5f + offsetYCenter).coerceIn(minOffsetY, maxOffsetY)
                    }
                }
            }
            .pointerInput(Unit) {
                // Zooming in from 1 leaves both offsets at zero, which centers the 2x view. Any
                // other scale snaps back to 1 with the offsets cleared.
                detectTapGestures (
                    onDoubleTap = {
                        if (scale == 1f) {
                            val newScale = 2f
                            scale = newScale
                        } else {
                            scale = 1f
                            offsetX = 0f
                            offsetY = 0f
                        }
                    }
                )
            }
            .graphicsLayer {
                // This layer comes after both pointerInput modifiers, so touches are read in
                // untransformed space. Scale and translation apply around the layer's default
                // center pivot.
                scaleX = scale
                scaleY = scale
                translationX = offsetX
                translationY = offsetY
            },
        contentAlignment = Alignment.Center
    ) {
        // Base64 text is decoded to a bitmap during composition, while URLs load asynchronously
        // through Coil's painter.
        when(imageType) {
            is ImageType.Base64 -> {
                Image(
                    bitmap = imageType.base64.base64ToBitmap().asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            is ImageType.Url -> {
                Image(
                    painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).apply {
                        data(imageType.url)
                        // Coil decodes at the image's own size, so it stays sharp when zoomed.
                        // Crop then scales the image to fill and trims the overflow.
                        size(Size.ORIGINAL)
                    }
                        .build()),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
