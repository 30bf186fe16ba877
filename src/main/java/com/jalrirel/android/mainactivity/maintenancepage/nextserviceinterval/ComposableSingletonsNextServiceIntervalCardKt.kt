/*
 * Keeps two composable lambdas in one object so the same instances are reused: an icon image with
 * a content description, and a trailing chevron.
 */
package com.jalrirel.android.mainactivity.maintenancepage.nextserviceinterval

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.jalrirel.android.componentlibrary.TrailingChevron

internal object ComposableSingletonsNextServiceIntervalCardKt {
    var `lambda-1`: @Composable () -> Unit = {
        Image(painter = painterResource(2131165583), contentDescription = "Timeline Icon")
    }

    var `lambda-2`: @Composable () -> Unit = {
        TrailingChevron()
    }
}
