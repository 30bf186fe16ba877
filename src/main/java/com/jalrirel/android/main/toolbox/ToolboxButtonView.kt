/*
 * A button view that inflates its own layout and offers setters for a background image, an icon
 * and two text lines. Each child view is looked up by id on every access instead of being stored,
 * so the setters only work once init has inflated the layout.
 */
package com.jalrirel.android.main.toolbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

class ToolboxButtonView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        fun newInstance(context: Context): ToolboxButtonView =
            ToolboxButtonView(context)
    }

    init {
        // The layout is inflated with this FrameLayout as its root, so the id lookups in the
        // getters below resolve among its children.
        View.inflate(context, R.layout.view_live_gauges_list_button, this)
    }

    private val backgroundImageView: AppCompatImageView
        get() = findViewById(R.id.background_image)

    private val bottomTextView: TextView
        get() = findViewById(R.id.bottom_text)

    private val logoImageView: AppCompatImageView
        get() = findViewById(R.id.logo_image)

    private val topTextView: TextView
        get() = findViewById(R.id.top_text)

    /**
     * The AndroidImage binds itself to the view, and the same approach is used for the icon.
     */
    fun setBackgroundPicture(androidImage: AndroidImage) {
        androidImage.bindToImageView(backgroundImageView)
    }

    /**
     * Takes a string resource id rather than literal text. getString throws if the id is not
     * found.
     */
    fun setBottomText(bottomText: Int) {
        bottomTextView.text = resources.getString(bottomText)
    }

    fun setIcon(androidImage: AndroidImage) {
        androidImage.bindToImageView(logoImageView)
    }

    fun setTopText(topText: Int) {
        topTextView.text = resources.getString(topText)
    }
}
