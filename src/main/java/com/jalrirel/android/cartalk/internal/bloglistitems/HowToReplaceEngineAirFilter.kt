/*
 * Defines a SimpleLinkItem entry for an engine air filter guide, overriding the title resource, a
 * label string and a link parsed from an inline literal on each read.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class HowToReplaceEngineAirFilter(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_how_to_replace_engine_air_filters

    override val linkUri: Uri
        get() = Uri.parse("https://www.carcare.example/blog/car-engine-air-filters-a-complete-guide/")

    override val engagementName: String
        get() = "diy engine air filter"
}
