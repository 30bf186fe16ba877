/*
 * A FrameLayout that can draw its children upside down, flipped around the view's centre. Setting
 * isMirrored or calling toggle redraws the view.
 */
package com.jalrirel.android.gaugesbase

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class MirroredLayout constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var isMirrored: Boolean = false
        set(value) {
            field = value
            // Forces a redraw so the new orientation appears without any other change.
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving before the scale and restoring after the children draw keeps the flip limited to
        // child drawing, so later use of the same canvas is unaffected.
        canvas.save()
        if (isMirrored) {
            // Mirror vertically by flipping the Y axis
            canvas.scale(
                /* sx = */ 1f,
                /* sy = */ -1f,
                /* px = */ width / 2f, // pivot point
                /* py = */ height / 2f // pivot point
            )
        }
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    fun toggle() {
        isMirrored = !isMirrored
    }
}
