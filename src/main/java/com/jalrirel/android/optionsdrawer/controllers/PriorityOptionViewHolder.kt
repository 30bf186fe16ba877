/*
 * Renders one priority row of the options drawer and handles its tap. The item's tint colors the
 * title and both side lines, then the item fills in its own icon and title inside a coroutine on
 * the activity's lifecycle scope. A throttled tap reports the selection to the engagement object
 * first and then runs the item's click handler in the view tree's lifecycle scope.
 */
package com.jalrirel.android.optionsdrawer.controllers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.optionsdrawer.R
import com.jalrirel.android.optionsdrawer.engagement.OptionsDrawerEngagement
import com.jalrirel.android.optionsdrawer.models.WrappedDrawerItem
import com.jalrirel.android.utils.recyclerview.BindingViewHolder
import kotlinx.coroutines.launch

internal class PriorityOptionViewHolder(layoutInflater: LayoutInflater, parentView: ViewGroup, private val engagement: OptionsDrawerEngagement) : BindingViewHolder<WrappedDrawerItem>(layoutInflater.inflate(R.layout.item_options_menu_priority, parentView, false)) {

    val context: Context
        get() = itemView.context

    /**
     * Each view getter runs findViewById on every access rather than caching the view.
     */
    private val titleTextView: TextView
        get() = itemView.findViewById(R.id.title_text)

    private val iconImage: AppCompatImageView
        get() = itemView.findViewById(R.id.icon_image)

    private val leftLine: View
        get() = itemView.findViewById(R.id.left_line)

    private val rightLine: View
        get() = itemView.findViewById(R.id.right_line)

    override fun bind(value: WrappedDrawerItem) {
        // The tint is computed once so the text, the two lines and the icon all share the same
        // color.
        val tint = value.getTintColor(context)

        titleTextView.setTextColor(tint)

        leftLine.setBackgroundColor(tint)
        rightLine.setBackgroundColor(tint)

        (itemView.context as? AppCompatActivity)?.lifecycleScope?.launch {
            value.drawerItem.also {
                it.bindIcon(iconImage, tint)
                it.bindTitle(titleTextView)
            }
        }

        // The listener is set again on each bind, so a recycled holder acts on the item it last
        // bound.
        itemView.setThrottledClickListener {
            engagement.onItemSelected(value.drawerItem)

            // If the view tree has no lifecycle owner, the engagement is still recorded but
            // onClick does not run.
            itemView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                value.drawerItem.onClick(context as MainActivityInterface)
            }
        }
    }
}
