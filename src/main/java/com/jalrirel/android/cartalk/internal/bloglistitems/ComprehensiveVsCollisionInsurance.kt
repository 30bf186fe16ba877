/*
 * Defines a SimpleLinkItem entry comparing comprehensive and collision insurance, overriding the
 * title resource, the link and a fixed label string.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class ComprehensiveVsCollisionInsurance(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_comprehensive_vs_collision_insurance

    /**
     * Built from URI_STRING by Uri.parse on each read, keeping the long address out of the getter.
     */
    override val linkUri: Uri
        get() = Uri.parse(URI_STRING)

    override val engagementName: String
        get() = "comprehensive insurance"

    companion object {
        private const val URI_STRING = "https://www.carcare.example/auto-insurance/vs/comprehensive-vs-collision-insurance/"
    }
}
