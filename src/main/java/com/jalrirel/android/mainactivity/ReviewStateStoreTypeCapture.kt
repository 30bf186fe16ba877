/*
 * Kodein type token that captures ReviewStateStore without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.review.ReviewStateStore
import org.kodein.type.TypeReference

class ReviewStateStoreTypeCapture : TypeReference<@JvmSuppressWildcards ReviewStateStore>()
