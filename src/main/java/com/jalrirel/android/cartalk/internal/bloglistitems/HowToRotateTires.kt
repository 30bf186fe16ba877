/*
 * Defines a SimpleLinkItem entry for a tire rotation guide, overriding the title string resource,
 * the link (parsed anew on each read) and a fixed label string.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class HowToRotateTires(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_how_to_rotate_tires

    override val linkUri: Uri
        get() = Uri.parse("https://www.carcare.example/blog/how-to-rotate-tires/")

    override val engagementName: String
        get() = "diy rotate tires"
}
