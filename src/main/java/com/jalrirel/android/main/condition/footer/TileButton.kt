/*
 * A custom tile view that inflates its own layout, fills it from a ConditionFooterItem and turns
 * taps into engagement tracking plus item routing. bindConditionItem starts a coroutine on the
 * hosting activity's lifecycleScope that binds the title, main icon and tag icon, and it also
 * attaches a throttled click listener to the base layout. A click first records the engagement and
 * then launches the item's routing on the view tree's lifecycle scope. Child views are looked up
 * by id on each access, so they resolve only after init has inflated the layout.
 */
package com.jalrirel.android.main.condition.footer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.getActivity
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.main.MainActivity
import com.jalrirel.two.R
import kotlinx.coroutines.launch

class TileButton(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Each of these getters calls findViewById on every read, so no reference is cached between
     * calls.
     */
    private val baseLayout: ConstraintLayout get() = findViewById(R.id.base_layout)

    internal val iconImageView: AppCompatImageView get() = findViewById(R.id.tile_icon)
    internal val titleTextView: TextView get() = findViewById(R.id.tile_title)
    internal val tagImageView: AppCompatImageView get() = findViewById(R.id.tile_tag)

    init {
        inflate(context, R.layout.button_tile, this)
        // Width matches the parent and height wraps the content, so callers of newInstance get
        // usable layout params without supplying their own.
        this.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    private val engagement: ConditionFooterEngagement by bindEventTracking()

    /**
     * If getActivity returns null, nothing is bound, but the click listener below is still
     * attached.
     */
    fun bindConditionItem(item: ConditionFooterItem, itemIndex: Int) {
        // Bind the item's contents within the hosting activity's lifecycle
        getActivity()?.lifecycleScope?.launch {
            item.bindTitle(titleTextView)
            item.bindMainIcon(iconImageView)
            item.bindTagIcon(tagImageView)
        }

        baseLayout.setThrottledClickListener { context ->
            engagement.conditionItemClicked(item)
            // If no lifecycle owner is found in the view tree, the click is still tracked but no
            // routing happens.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                item.routeOnClick(context as MainActivity, itemIndex)
            }
        }
    }

    companion object {
        fun newInstance(context: Context): TileButton {
            return TileButton(context)
        }
    }
}
