package com.jalrirel.android.reviewflow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import kotlin.collections.EmptySet
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReviewState_RatedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewState.Rated>() {
  private val options: JsonReader.a_2 = JsonReader.a_2.a("numberOfStars")

  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!,
      EmptySet.b, "numberOfStars")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ReviewState.Rated {
    var numberOfStars: Int? = null
    reader.c()
    while (reader.n()) {
      when (reader.j0(options)) {
        -1 -> {
          reader.l0()
          reader.m0()
        }
        0 -> {
          numberOfStars = intAdapter.fromJson(reader) ?: throw Util.n(
              "numberOfStars", "numberOfStars", reader)
        }
      }
    }
    reader.i()
    return ReviewState.Rated(
      numberOfStars = numberOfStars ?: throw Util.g("numberOfStars",
          "numberOfStars", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewState.Rated?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.o("numberOfStars")
    intAdapter.toJson(writer, value_.numberOfStars)
    writer.k()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReviewState.Rated").append(')') }
}
