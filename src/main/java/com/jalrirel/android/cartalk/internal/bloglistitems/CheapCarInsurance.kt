/*
 * Defines a SimpleLinkItem entry for a cheap-insurance article, overriding the title resource,
 * link and label, with the link string inlined in the getter rather than kept in a companion
 * constant.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class CheapCarInsurance(
    override val browserLauncher: BrowserLauncher,
) : SimpleLinkItem() {

    override val titleRes: Int
        @StringRes get() = R.string.blog_cheap_car_insurance_title

    override val linkUri: Uri
        get() = Uri.parse("https://www.carcare.example/auto-insurance/cheap-car-insurance/")

    override val engagementName: String
        get() = "cheap insurance"
}
