/*
 * Defines a SimpleLinkItem entry for a spark plug guide, overriding the title string resource, the
 * link (parsed anew on each read) and a fixed label string.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class HowToReplaceSparkPlugs(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_how_to_replace_spark_plugs

    override val linkUri: Uri
        get() = Uri.parse("https://www.carcare.example/blog/how-to-replace-spark-plugs/")

    override val engagementName: String
        get() = "diy spark plugs"
}
