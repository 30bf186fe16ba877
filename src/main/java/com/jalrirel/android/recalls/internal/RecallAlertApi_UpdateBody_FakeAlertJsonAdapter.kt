/*
 * Converts RecallAlertApi.UpdateBody.FakeAlert to and from JSON, reading and writing its single
 * state string through a Moshi String adapter. It follows the same pattern as the UpdateBody
 * adapter. A bit mask records whether state was read, and a missing state is filled from its
 * default through a reflected constructor cached in constructorRef.
 */
package com.jalrirel.android.recalls.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RecallAlertApi_UpdateBody_FakeAlertJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecallAlertApi.UpdateBody.FakeAlert>() {
  private val stringAdapter: JsonAdapter<String>
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  @Volatile
  private var constructorRef: Constructor<RecallAlertApi.UpdateBody.FakeAlert>? = null

  override fun fromJson(reader: JsonReader): RecallAlertApi.UpdateBody.FakeAlert {
    var state: String? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          state = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("state", "state", reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // This branch is reached once state has been read; if the key is repeated, the last value
    // wins.
    return if (mask0 == -2) {
      RecallAlertApi.UpdateBody.FakeAlert(
        state = state as String
      )
    } else {
      // Missing fields fall back to the defaults through the synthetic constructor.
      val localConstructor: Constructor<RecallAlertApi.UpdateBody.FakeAlert> = this.constructorRef
        ?: RecallAlertApi.UpdateBody.FakeAlert::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      // For the input {} the mask stays -1, so state takes its default seen; unknown keys skipped
      // above leave the mask untouched.
      localConstructor.newInstance(
        state,
        mask0,
        null
      )
    }
  }

  /**
   * Null values are refused, and a non-null value is always written with the state key present.
   */
  override fun toJson(writer: JsonWriter, value: RecallAlertApi.UpdateBody.FakeAlert?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(")
      .append("RecallAlertApi.UpdateBody.FakeAlert").append(')') }

  init {
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "state")
  }
}
