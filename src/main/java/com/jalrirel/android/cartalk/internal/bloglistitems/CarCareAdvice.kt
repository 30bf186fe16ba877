/*
 * Describes the car care advice blog category in the Car Talk list. It gives its SimpleLinkItem
 * base the browser launcher and category path, along with the title, icon and tracking label.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

internal class CarCareAdvice(override val browserLauncher: BrowserLauncher) : SimpleLinkItem() {
    /**
     * Category path segment, written in lowercase hyphenated words. The engagement name below uses
     * the same words separated by spaces.
     */
    override val categoryPathString: String
        get() = "car-care-advice"
    override val engagementName: String
        get() = "car care advice"
    override val titleRes: Int
        get() = R.string.blog_car_care_title
    override val icon: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.blog_car_care_advice)
}
