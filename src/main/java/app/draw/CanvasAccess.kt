package app.draw

import android.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

object CanvasAccess {
    @JvmField
    val sharedCanvas: Canvas = Canvas()

    /**
     * Throws ClassCastException when the given canvas is not an AndroidCanvas.
     */
    @JvmStatic
    fun toCanvas(canvas: androidx.compose.ui.graphics.Canvas): Canvas = canvas.nativeCanvas
}
