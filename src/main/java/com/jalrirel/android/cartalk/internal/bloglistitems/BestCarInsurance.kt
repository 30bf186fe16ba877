/*
 * Defines another SimpleLinkItem entry whose overrides give its title resource, its article link
 * and a fixed label string, while the constructor parameter itself overrides the browserLauncher
 * property.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class BestCarInsurance(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_best_car_insurance_title

    /**
     * Re-parsed from the constant each time it is read.
     */
    override val linkUri: Uri
        get() = Uri.parse(URI_STRING)

    override val engagementName: String
        get() = "best insurance"

    companion object {
        private const val URI_STRING = "https://www.carcare.example/blog/auto-insurance-what-is-the-best-car-insurance/"
    }
}
