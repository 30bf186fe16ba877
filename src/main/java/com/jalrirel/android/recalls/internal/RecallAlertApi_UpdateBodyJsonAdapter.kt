/*
 * Converts RecallAlertApi.UpdateBody to and from JSON with Moshi, and hands the nested
 * recall_alert object to the FakeAlert adapter obtained in init. While reading, a bit mask records
 * which properties appeared. When some are missing, the object is built through a reflected
 * constructor that fills in the Kotlin defaults, and that constructor is looked up once and then
 * reused.
 */
package com.jalrirel.android.recalls.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RecallAlertApi_UpdateBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecallAlertApi.UpdateBody>() {
  private val fakeAlertAdapter: JsonAdapter<RecallAlertApi.UpdateBody.FakeAlert>
  private val options: JsonReader.Options = JsonReader.Options.of("recall_alert")

  @Volatile
  private var constructorRef: Constructor<RecallAlertApi.UpdateBody>? = null

  override fun fromJson(reader: JsonReader): RecallAlertApi.UpdateBody {
    var alert: RecallAlertApi.UpdateBody.FakeAlert? = null
    // Each set bit marks a property not yet read, so -1 means none has been seen, and reading
    // recall_alert clears bit 0, which leaves -2.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here rather than replaced by the default.
          alert = fakeAlertAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("alert", "recall_alert", reader)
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

    // -2 means every property was present, so the plain constructor is enough.
    return if (mask0 == -2) {
      RecallAlertApi.UpdateBody(
        alert = alert as RecallAlertApi.UpdateBody.FakeAlert
      )
    } else {
      // Missing fields fall back to the defaults through the synthetic constructor.
      val localConstructor: Constructor<RecallAlertApi.UpdateBody> = this.constructorRef
        ?: RecallAlertApi.UpdateBody::class.java.getDeclaredConstructor(
          RecallAlertApi.UpdateBody.FakeAlert::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to default: for the input {} it stays -1,
      // so alert becomes FakeAlert() with state seen.
      localConstructor.newInstance(
        alert,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RecallAlertApi.UpdateBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recall_alert")
    fakeAlertAdapter.toJson(writer, value.alert)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RecallAlertApi.UpdateBody").append(')') }

  init {
    fakeAlertAdapter = moshi.adapter(RecallAlertApi.UpdateBody.FakeAlert::class.java,
        emptySet(),
        "alert")
  }
}
