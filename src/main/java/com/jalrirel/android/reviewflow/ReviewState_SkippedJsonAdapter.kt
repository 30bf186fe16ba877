package com.jalrirel.android.reviewflow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.time.Instant
import kotlin.collections.EmptySet
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReviewState_SkippedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewState.Skipped>() {
  private val options: JsonReader.a_2 = JsonReader.a_2.a("dateSkipped")

  private val instantAdapter: JsonAdapter<Instant> = moshi.c(Instant::class.java,
      EmptySet.b, "dateSkipped")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ReviewState.Skipped {
    var dateSkipped: Instant? = null
    reader.c()
    while (reader.n()) {
      when (reader.j0(options)) {
        -1 -> {
          reader.l0()
          reader.m0()
        }
        0 -> {
          dateSkipped = instantAdapter.fromJson(reader) ?: throw Util.n("dateSkipped",
              "dateSkipped", reader)
        }
      }
    }
    reader.i()
    return ReviewState.Skipped(
      dateSkipped = dateSkipped ?: throw Util.g("dateSkipped", "dateSkipped",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewState.Skipped?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.o("dateSkipped")
    instantAdapter.toJson(writer, value_.dateSkipped)
    writer.k()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ReviewState.Skipped").append(')') }
}
