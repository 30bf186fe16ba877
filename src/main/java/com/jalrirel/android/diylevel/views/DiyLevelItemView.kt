/*
 * A single selectable card in the DIY picker, which inflates its own layout and fills its texts
 * and icon from a DiyOption. Selection is shown only by swapping the background drawable, and the
 * card holds no selection state of its own. A card starts unselected. The parent picker binds its
 * option and switches its selected look.
 */
package com.jalrirel.android.diylevel.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.jalrirel.android.diylevel.R
import com.jalrirel.android.diylevel.models.DiyOption

class DiyLevelItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_item_diy_level, this)
        setUnselected()
    }

    /**
     * These child views are looked up on every access and never cached; requireViewById throws if
     * an id is missing from the inflated layout.
     */
    private val titleText: TextView
        get() = requireViewById(R.id.title_text)

    private val subtext: TextView
        get() = requireViewById(R.id.downsell_subtext)

    private val iconView: AppCompatImageView
        get() = requireViewById(R.id.icon_view)

    private val effectText: TextView
        get() = requireViewById(R.id.effect_text)

    internal fun bindDiyOption(option: DiyOption) {
        titleText.text = resources.getString(option.getTitleRes())

        subtext.text = resources.getString(option.getSubtitleRes())

        iconView.setImageDrawable(ContextCompat.getDrawable(context, option.getIconRes()))

        effectText.text = resources.getString(option.getBottomTextRes())
    }

    /**
     * Replaces the whole background, so any background set in XML is overwritten. setUnselected
     * does the same with the other drawable.
     */
    fun setSelected() {
        background =
                ContextCompat.getDrawable(context, R.drawable.background_diy_selected)
    }

    fun setUnselected() {
        background =
                ContextCompat.getDrawable(context, R.drawable.background_diy_unselected)
    }

}
