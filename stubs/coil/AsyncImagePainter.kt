// Stand-in for Coil's Compose painter (see AsyncImage.kt): loads an ImageRequest's data (an http(s) URL,
// a data: URI with base64 content, or a file path) on an IO thread and paints the decoded bitmap.
package coil.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

@Composable
fun rememberAsyncImagePainter(model: ImageRequest): Painter {
    val bitmap by produceState<Bitmap?>(null, model.data) {
        value = withContext(Dispatchers.IO) { runCatching { load(model) }.getOrNull() }
    }
    return bitmap?.let { BitmapPainter(it.asImageBitmap()) } ?: ColorPainter(Color.Transparent)
}

private fun load(request: ImageRequest): Bitmap? {
    val data = request.data?.toString() ?: return null
    val bytes = when {
        data.startsWith("data:") -> Base64.decode(data.substringAfter(","), Base64.DEFAULT)
        data.startsWith("http") -> URL(data).openStream().use { it.readBytes() }
        else -> java.io.File(data).readBytes()
    }
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
    val size = request.size ?: return bitmap
    val scale = size.toFloat() / maxOf(bitmap.width, bitmap.height)
    return if (scale >= 1f) bitmap else Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
}
