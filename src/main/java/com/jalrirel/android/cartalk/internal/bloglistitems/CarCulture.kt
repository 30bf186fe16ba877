/*
 * Describes the car culture blog category for the Car Talk list. It fills in the browser launcher,
 * path segment, title, icon and tracking label that its SimpleLinkItem base declares.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

internal class CarCulture(override val browserLauncher: BrowserLauncher) : SimpleLinkItem() {
    override val categoryPathString: String
        get() = "car-culture"
    override val engagementName: String
        get() = "car culture"
    override val titleRes: Int
        get() = R.string.blog_car_culture_title
    override val icon: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.blog_car_culture)
}
