/*
 * Describes the car repair costs blog category for the Car Talk list. It hands its SimpleLinkItem
 * base the browser launcher and path segment, and gives the list its title, icon and tracking
 * label.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

internal class CarRepairCosts(override val browserLauncher: BrowserLauncher) : SimpleLinkItem() {
    override val categoryPathString: String
        get() = "car-repair-costs"
    override val engagementName: String
        get() = "car repair costs"
    override val titleRes: Int
        get() = R.string.blog_car_repair_costs_title
    override val icon: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.blog_car_repair_costs)
}
