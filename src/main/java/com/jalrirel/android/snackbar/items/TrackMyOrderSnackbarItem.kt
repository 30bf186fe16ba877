/*
 * Defines the track-my-order snackbar: its texts, tracking name, default style, and an action that
 * opens a fixed order-search page through BrowserLauncher.
 */
package com.jalrirel.android.snackbar.items

import android.net.Uri
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.android.snackbar.styles.DefaultSnackbarStyle
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class TrackMyOrderSnackbarItem(private val browserLauncher: BrowserLauncher) : SnackbarItem {
    /**
     * A getter, so the Uri is parsed anew on each access rather than stored.
     */
    private val uri
        get() = Uri.parse("https://orders.vendor.example/orders/search")
    override val messageRes = R.string.track_my_order
    override val buttonTextRes = R.string.track
    override val engagementName = "trackOrder"

    override val style: SnackbarItem.SnackbarStyle
        get() = DefaultSnackbarStyle

    override suspend fun onAction(activity: BaseActivity) {
        browserLauncher.launch(activity, uri)
    }
}
