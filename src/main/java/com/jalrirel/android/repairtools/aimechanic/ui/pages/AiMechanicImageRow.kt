/*
 * Shows each base64 string in the state list as a cropped square thumbnail with rounded corners,
 * then one close button that deletes the newest image. The items go straight into the caller's
 * layout scope, with no container of their own.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalrirel.android.extensions.base64ToBitmap

@Composable
fun AiMechanicImageRow(
    base64Images: SnapshotStateList<String>,
    itemWidth: Dp,
) {
    // Items follow list order, so the newest image is drawn last, just before the close button;
    // each string is decoded during composition.
    base64Images.forEach { b64 ->
        val bitmap = b64.base64ToBitmap()
        // The background is set before the clip and uses the same 10.dp shape, so the gray
        // placeholder also has rounded corners; Crop fills the whole itemWidth square.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .size(itemWidth)
                .background(Color.LightGray, RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
        )
    }
    // This check keeps lastIndex from being -1. With three images a tap removes index 2; after the
    // final removal the list is empty and the button disappears.
    if (base64Images.isNotEmpty()) {
        // Removes the most recently added image.
        IconButton(
            onClick = { base64Images.removeAt(base64Images.lastIndex) },
            modifier = Modifier.size(itemWidth),
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
