/*
 * Describes the car problems blog category for the Car Talk list. It supplies its SimpleLinkItem
 * base with a browser launcher, a path segment, a title, an icon and a tracking label.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

internal class CarProblems(override val browserLauncher: BrowserLauncher) : SimpleLinkItem() {
    override val categoryPathString: String
        get() = "car-problems"
    override val engagementName: String
        get() = "car problems"
    override val titleRes: Int
        get() = R.string.blog_car_problems_title
    override val icon: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.blog_car_problems)
}
