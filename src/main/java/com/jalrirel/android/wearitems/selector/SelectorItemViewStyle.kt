/*
 * Defines the closed set of four tiles; each object pairs a title string resource with an
 * AndroidImage built from its drawable, and SelectorItemView.bindStyle reads both. The getters
 * build a new AndroidImage on each read instead of storing one.
 */
package com.jalrirel.android.wearitems.selector

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

internal sealed class SelectorItemViewStyle {

    /**
     * This is a string resource id, resolved by bindTitle with getString.
     */
    abstract val titleRes: Int
    abstract val androidImage: AndroidImage

    object Oil : SelectorItemViewStyle() {
        override val androidImage: AndroidImage
            get() = AndroidImage.fromImageId(imageId = R.drawable.oil_bottle)
        override val titleRes: Int
            get() = R.string.oil_activity_title
    }

    object Battery : SelectorItemViewStyle() {
        override val androidImage: AndroidImage
            get() = AndroidImage.fromImageId(imageId = R.drawable.wear_items_list_image_battery)
        override val titleRes: Int
            get() = R.string.battery_title
    }

    object Tires : SelectorItemViewStyle() {
        override val androidImage: AndroidImage
            get() = AndroidImage.fromImageId(imageId = R.drawable.wear_items_list_image_tires)
        override val titleRes: Int
            get() = R.string.tires_title
    }

    object Wipers : SelectorItemViewStyle() {
        override val androidImage: AndroidImage
            get() = AndroidImage.fromImageId(imageId = R.drawable.wear_items_list_image_wipers)
        override val titleRes: Int
            get() = R.string.wipers_title
    }
}
