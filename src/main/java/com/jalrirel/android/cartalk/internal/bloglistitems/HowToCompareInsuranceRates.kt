/*
 * Defines a SimpleLinkItem entry about comparing insurance rates, overriding the title resource, a
 * link and a fixed label string, with the browserLauncher override taken straight from the
 * constructor.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class HowToCompareInsuranceRates(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_how_to_compare_insurance_rates_title

    /**
     * Uri.parse runs again on each read of this property.
     */
    override val linkUri: Uri
        get() = Uri.parse(URI_STRING)

    override val engagementName: String
        get() = "compare insurance"

    companion object {
        private const val URI_STRING = "https://www.carcare.example/auto-insurance/how-to-compare-car-insurance-rates/"
    }
}
