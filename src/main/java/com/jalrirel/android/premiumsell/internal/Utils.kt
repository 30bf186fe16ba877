/*
 * Stores two values in Intent extras and reads them back through Moshi, using fixed keys. The
 * sender calls withBloat or withPostSell and the receiver calls the matching parse function, so
 * both ends must use the same key and type. A missing bloat throws IllegalArgumentException, while
 * a missing post-sell flag reads as false.
 */
package com.jalrirel.android.premiumsell.internal

import android.content.Intent
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serializeToIntent
import com.squareup.moshi.Moshi

fun Intent.parseEngagementBloat(moshi: Moshi): EngagementBloat =
  moshi.deserializeFromIntent(
    this,
    "BLOAT_KEY",
    EngagementBloat::class.java
  ) ?: throw IllegalArgumentException("No Engagement Bloat!!!")

fun Intent.withBloat(engagementBloat: EngagementBloat, moshi: Moshi): Intent = this.apply {
  moshi.serializeToIntent(this, "BLOAT_KEY", engagementBloat, EngagementBloat::class.java)
}

/**
 * The boxed Boolean type lets deserialization return null, which then falls back to false.
 */
fun Intent.parseIsPostSell(moshi: Moshi): Boolean =
  moshi.deserializeFromIntent(
    this,
    "POST_SELL_KEY",
    Boolean::class.javaObjectType
  ) ?: false

fun Intent.withPostSell(isPostSell: Boolean, moshi: Moshi): Intent = this.apply {
  moshi.serializeToIntent(this, "POST_SELL_KEY", isPostSell, Boolean::class.javaObjectType)
}
