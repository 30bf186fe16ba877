/*
 * A vertical container that keeps a list of its AbVariantSelectorView children as they are added
 * and removed. It turns that list into a map from each selector's variantType to its
 * selectedVariant.
 */
package com.jalrirel.android.debugconfiguration.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

class AbVariantSelectorLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Holds only AbVariantSelectorView children, in the order they were added; other child types
     * are ignored.
     */
    private var currentSelectorViews: List<AbVariantSelectorView> = emptyList()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is set on every attach, so it replaces any orientation given in XML.
        orientation = VERTICAL
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is AbVariantSelectorView) currentSelectorViews = currentSelectorViews + child
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child is AbVariantSelectorView) currentSelectorViews = currentSelectorViews - child
    }

    /**
     * If two selectors share a variantType, the later one wins; for example, "color" selectors
     * picking A and then B give {color=B}. The map is empty when there are no selectors.
     */
    val selections: Map<String, String>
        get() = currentSelectorViews.associateBy(
            keySelector = { it.variantType },
            valueTransform = { it.selectedVariant }
        )
}
