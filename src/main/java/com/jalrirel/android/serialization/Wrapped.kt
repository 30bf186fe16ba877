package com.jalrirel.android.serialization

import com.squareup.moshi.JsonQualifier

/**
 * When annotated with this annotation, the class will be wrapped with a
 * named json object.
 *
 * Example:
 * ```
 * @Wrapped("things")
 * data class Thing(val something: Int)
 *
 * val myThing = Thing(5)
 * Moshi.adapter<Thing>().toJson(myThing) == {"things": {"something": 5}}
 * ```
 *
 */
@JsonQualifier
annotation class Wrapped(val name: String)
