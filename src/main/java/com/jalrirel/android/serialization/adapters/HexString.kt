/*
 * Qualifier selecting the hex-string conversions in HexByteStringAdapter.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class HexString
