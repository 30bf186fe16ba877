package app.draw

import android.graphics.Canvas
import app.draw.a_2
import app.draw.n_2

object CanvasAccess {
    @JvmField
    val sharedCanvas: Canvas = Canvas()

    /**
     * Throws ClassCastException when the given n_2 is not an a_2.
     */
    @JvmStatic
    fun toCanvas(canvas: n_2): Canvas = (canvas as a_2).a
}
