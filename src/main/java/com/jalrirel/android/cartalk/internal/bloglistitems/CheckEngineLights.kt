/*
 * Defines a SimpleLinkItem entry for a check engine light guide, overriding its title resource,
 * label and link; the getters are independent, so their order here does not matter.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class CheckEngineLights(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_check_engine_light_guide_title

    override val engagementName: String get() = "CEL guide"

    override val linkUri: Uri
        get() = Uri.parse("https://www.carcare.example/service/check-engine-light/")
}
