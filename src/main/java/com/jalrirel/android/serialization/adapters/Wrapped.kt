/*
 * Names the single key under which WrappedAdapterFactory nests an annotated class's JSON.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Wrapped(val name: String)
