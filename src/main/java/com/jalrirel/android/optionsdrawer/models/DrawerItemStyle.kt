package com.jalrirel.android.optionsdrawer.models

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Controls the style of a drawer item.
 */
interface DrawerItemStyle {
    /**
     * Set the icon for this item
     *
     * @param tintColor The calculated tint color for this item
     */
    suspend fun bindIcon(imageView: AppCompatImageView, tintColor: Int?)

    /**
     * Set the title for this item
     */
    suspend fun bindTitle(textView: TextView)
}
