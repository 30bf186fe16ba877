/*
 * Qualifier marking Int colour values handled by HexColorAdapter.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class HexColor
