/*
 * Defines a SimpleLinkItem entry for an oil-change guide, overriding the title string resource,
 * the link and a fixed label string.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class HowToChangeOil(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_how_to_change_oil

    /**
     * Parsed from the companion constant each time it is read.
     */
    override val linkUri: Uri
        get() = Uri.parse(URI_STRING)

    override val engagementName: String
        get() = "diy change oil"

    companion object {
        private const val URI_STRING = "https://www.carcare.example/service/how-to-change-your-cars-oil-a-complete-guide/"
    }
}
