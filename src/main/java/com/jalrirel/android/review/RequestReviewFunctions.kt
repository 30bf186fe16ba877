package com.jalrirel.android.review

import android.content.Context
import android.net.Uri
import com.jalrirel.android.utils.BrowserLauncher

fun requestPlayStoreReview(context: Context, browserLauncher: BrowserLauncher) {
	// The market scheme targets this app's own store listing by package name.
	val uri = Uri.parse("market://details?id=${context.packageName}")
	browserLauncher.launch(context, uri)
}
