/*
 * Supplies a Uri on demand, so callers can vary how it is produced.
 */
package com.jalrirel.android.reviewflow.rate.uri

import android.net.Uri

interface RatingUri {
  fun get(): Uri
}
