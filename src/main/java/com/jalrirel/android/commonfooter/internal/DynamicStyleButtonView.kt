/*
 * Builds a button at run time from a style type. bindStyleType inflates the layout that the type
 * maps to, gives the button an id and full-width, wrap-content params, applies any subclass
 * styling, and adds it to the frame the subclass exposes. Subclasses must inflate that frame
 * before bindStyleType runs.
 */
package com.jalrirel.android.commonfooter.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.jalrirel.android.commonfooter.FooterButtonStyleType

abstract class DynamicStyleButtonView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int,
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(context)

    abstract fun getButtonFrame(): FrameLayout
    abstract fun doAdditionalButtonStyling(button: Button)

    private val buttonId = View.generateViewId()
    /**
     * Finds the button only by the id set in bindStyleType, so it works only after that call.
     */
    fun getButtonView(): Button {
        return findViewById(buttonId)
    }

    fun bindStyleType(styleType: FooterButtonStyleType) {
        val button = inflater.inflate(styleType.toButtonLayoutRes(), null, false) as Button
        button.id = buttonId
        button.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        doAdditionalButtonStyling(button)
        getButtonFrame().addView(button)
    }
}
