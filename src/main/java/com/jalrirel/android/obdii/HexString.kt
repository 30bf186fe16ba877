/*
 * Moshi qualifier marking values carried as hex text in JSON.
 */
package com.jalrirel.android.obdii

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexString
