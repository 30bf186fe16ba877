/*
 * Renders one plain row of the options drawer without any tint, following the same bind and tap
 * path as the priority row. The item fills its title and icon inside a coroutine on the activity's
 * lifecycle scope. A throttled tap reports the selection to the engagement object and then runs
 * the item's click handler in the view tree's lifecycle scope.
 */
package com.jalrirel.android.optionsdrawer.controllers

import android.content.Context
import android.view.LayoutInflater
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

internal class SimpleOptionViewHolder(layoutInflater: LayoutInflater, parentView: ViewGroup, private val engagement: OptionsDrawerEngagement) : BindingViewHolder<WrappedDrawerItem>(layoutInflater.inflate(R.layout.item_options_menu_simple, parentView, false)) {

    val context: Context
        get() = itemView.context

    private val titleTextView: TextView
        get() = itemView.findViewById(R.id.title_text)

    private val iconImage: AppCompatImageView
        get() = itemView.findViewById(R.id.icon_image)

    override fun bind(value: WrappedDrawerItem) {

        (itemView.context as AppCompatActivity).lifecycleScope.launch {
            value.drawerItem.also {
                it.bindTitle(titleTextView)

                // Null is passed where the priority row passes its tint color.
                it.bindIcon(iconImage, null)
            }
        }

        // The listener is replaced on every bind, so taps always act on the currently bound item.
        itemView.setThrottledClickListener {
            engagement.onItemSelected(value.drawerItem)

            // Engagement is recorded before this launch, and onClick is skipped when no lifecycle
            // owner is found.
            itemView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                value.drawerItem.onClick(context as MainActivityInterface)
            }
        }
    }
}
