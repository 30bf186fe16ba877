/*
 * A list row that inflates its own layout into itself and uses the theme's selectable background,
 * so presses show feedback. Callers set a title, subtext and main icon. They can also add a helper
 * icon and helper text, or hide the trailing arrow. The helper setters make their views visible
 * when called. Each resource-id overload resolves the string through the view's context and then
 * hands off to the matching String setter.
 */
package com.jalrirel.android.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrirel.android.core.R
import com.jalrirel.android.core.databinding.ViewGenericListItemBinding
import com.jalrirel.android.models.AndroidImage

class GenericListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToParent true adds the layout's root as a child of this view.
     */
    private val binding = ViewGenericListItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Use the theme's selectable item background as the ripple/press background
        val typedValue = TypedValue()
        // Passing true resolves any attribute reference, so resourceId names the final drawable
        // rather than another attribute.
        context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
        setBackgroundResource(typedValue.resourceId)
    }

    fun removeRightSideArrow() {
        // GONE also removes the arrow's space from the layout, unlike INVISIBLE.
        binding.arrowIcon.visibility = GONE
    }

    /**
     * Nothing in this class hides the helper icon again once it has been shown.
     */
    fun setHelperIcon(image: AndroidImage) {
        binding.helperIcon.visibility = VISIBLE
        image.bindToImageView(binding.helperIcon)
    }

    fun setHelperText(text: String) {
        binding.helperText.visibility = VISIBLE
        binding.helperText.text = text
    }

    fun setMainIcon(image: AndroidImage) {
        image.bindToImageView(binding.iconImage)
    }

    fun setSubtext(text: String) {
        binding.subtext.text = text
    }

    /**
     * Passing null clears the title.
     */
    fun setTitle(text: String?) {
        binding.titleText.text = text
    }

    fun setSubtext(textRes: Int) {
        setSubtext(context.getString(textRes))
    }

    fun setTitle(textRes: Int) {
        setTitle(context.getString(textRes))
    }

    fun setHelperText(textRes: Int) {
        setHelperText(context.getString(textRes))
    }
}
