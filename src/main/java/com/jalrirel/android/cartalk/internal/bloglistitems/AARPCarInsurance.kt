/*
 * Supplies one list entry by overriding three members of SimpleLinkItem: a string resource id for
 * the title, a web link, and a fixed label string.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class AARPCarInsurance(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_aarp_car_insurance

    /**
     * Parsed from URI_STRING on every read rather than cached.
     */
    override val linkUri: Uri
        get() = Uri.parse(URI_STRING)

    override val engagementName: String
        get() = "aarp insurance"

    companion object {
        private const val URI_STRING = "https://www.carcare.example/auto-insurance/insurance-types/aarp/what-you-should-know-about-aarp-car-insurance/"
    }
}
