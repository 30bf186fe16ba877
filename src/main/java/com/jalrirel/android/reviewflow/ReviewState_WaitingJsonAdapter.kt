package com.jalrirel.android.reviewflow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import kotlin.collections.EmptySet
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReviewState_WaitingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewState.Waiting>() {
  private val options: JsonReader.a_2 = JsonReader.a_2.a("successfulPulls")

  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!,
      EmptySet.b, "successfulPulls")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ReviewState.Waiting {
    var successfulPulls: Int? = null
    reader.c()
    while (reader.n()) {
      when (reader.j0(options)) {
        -1 -> {
          reader.l0()
          reader.m0()
        }
        0 -> {
          successfulPulls = intAdapter.fromJson(reader) ?: throw Util.n(
              "successfulPulls", "successfulPulls", reader)
        }
      }
    }
    reader.i()
    return ReviewState.Waiting(
      successfulPulls = successfulPulls ?: throw Util.g("successfulPulls",
          "successfulPulls", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewState.Waiting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.o("successfulPulls")
    intAdapter.toJson(writer, value_.successfulPulls)
    writer.k()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ReviewState.Waiting").append(')') }
}
