package com.jalrirel.android.livegauges.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * An Android layout that will mirror child drawables when it's set to isMirrored
 */
class MirroredLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * True if we should mirror the children and false otherwise.
     */
    var isMirrored: Boolean = false
        set(isMirrored) {
            field = isMirrored
            invalidate()
        }

    // Only drawing is flipped; touch events reach the children in unflipped coordinates.
    public override fun dispatchDraw(canvas: Canvas) {
        // save/restore keeps the flip from leaking into drawing after the children.
        canvas.save()
        if (isMirrored) {
            // Scaling y by -1 around the centre turns the content upside down within its own
            // bounds. With height 400 the pivot is 200, so y 0 draws at 400.
            canvas.scale(1f, -1f, width / 2f, height / 2f)
        }
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    /**
     * Toggles the isMirrored value from its current setting
     */
    fun toggle() {
        isMirrored = !isMirrored
    }

}
