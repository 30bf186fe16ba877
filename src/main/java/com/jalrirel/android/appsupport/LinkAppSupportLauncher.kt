/*
 * Implements AppSupportLauncher by opening one fixed URI through the BrowserLauncher, ignoring
 * which support topic is requested.
 */
package com.jalrirel.android.appsupport

import android.content.Context
import android.net.Uri
import com.jalrirel.android.utils.BrowserLauncher

class LinkAppSupportLauncher(
        private val uri: Uri,
        private val launcher: BrowserLauncher
) : AppSupportLauncher {

    override fun launch(context: Context, topic: SupportTopic) {
        launcher.launch(context, uri)
    }
}
