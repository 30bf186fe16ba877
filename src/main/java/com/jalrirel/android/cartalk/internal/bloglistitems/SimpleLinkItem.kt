/*
 * Base for list entries that only open a web link: subclasses supply the URI and the browser
 * launcher, and the final click handler passes both to that launcher.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import android.net.Uri
import com.jalrirel.android.cartalk.CarTalkActivity
import com.jalrirel.android.cartalk.internal.CarTalkListItem
import com.jalrirel.android.utils.BrowserLauncher

abstract class SimpleLinkItem : CarTalkListItem {
    abstract val linkUri: Uri
    abstract val browserLauncher: BrowserLauncher

    final override suspend fun onClicked(activity: CarTalkActivity) {
        browserLauncher.launch(activity, linkUri)
    }
}
