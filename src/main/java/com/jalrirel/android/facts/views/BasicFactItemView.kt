/*
 * Base class for simple clickable fact rows. It inflates view_facts_clickable_simple into itself
 * at construction. When attached to a window, it binds the subclass's image, title and subtext and
 * routes clicks to onFactClicked. Subclasses supply the three abstract getters and the click
 * action.
 */
package com.jalrirel.android.facts.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

abstract class BasicFactItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FactItemView(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
) {
    init {
        View.inflate(context, R.layout.view_facts_clickable_simple, this)
    }

    /**
     * Binding runs on every attach, not just once, so the getters are re-read and the click
     * listener is reset each time the view is reattached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener { onFactClicked() }
        getAndroidImage().bindToImageView(iconImage)
        titleText.text = titleString
        subtextText.text = subtextString
    }

    abstract fun getAndroidImage(): AndroidImage

    @StringRes
    abstract fun getTitleRes(): Int

    @StringRes
    abstract fun getSubtextRes(): Int

    /**
     * Views are looked up on each access and resolve only after the init inflation. The subtext
     * view sits in the layout under the downsell_subtext id.
     */
    private val iconImage: AppCompatImageView
        get() = findViewById(R.id.icon_image)

    private val titleText: TextView
        get() = findViewById(R.id.title_text)

    private val subtextText: TextView
        get() = findViewById(R.id.downsell_subtext)

    private val titleString: String
        get() = context.resources.getString(getTitleRes())

    private val subtextString: String
        get() = context.resources.getString(getSubtextRes())
}
