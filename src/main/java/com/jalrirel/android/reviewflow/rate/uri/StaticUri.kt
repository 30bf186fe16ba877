/*
 * RatingUri that always returns the Uri given at construction.
 */
package com.jalrirel.android.reviewflow.rate.uri

import android.net.Uri

class StaticUri(private val uri: Uri) : RatingUri {
  override fun get(): Uri = uri
}
