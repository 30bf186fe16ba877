/*
 * Returns the first "v" query parameter of an OkHttp URL, or null when the parameter is absent.
 */
package com.jalrirel.android.extensions

import okhttp3.HttpUrl

val HttpUrl.youTubeVideoId: String? get() = queryParameter("v")
