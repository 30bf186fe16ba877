/*
 * Defines a SimpleLinkItem entry for a coolant how-to, overriding the title resource, the label
 * string and a link that is parsed from an inline literal on every read.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class HowToChangeCoolant(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_how_to_change_coolant

    override val linkUri: Uri
        get() = Uri.parse("https://www.carcare.example/blog/how-to-change-coolant/")

    override val engagementName: String
        get() = "diy coolant"
}
