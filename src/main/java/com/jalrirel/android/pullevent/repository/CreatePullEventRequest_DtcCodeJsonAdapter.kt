/*
 * Reads and writes CreatePullEventRequest.DtcCode as a one-key JSON object holding a code string.
 * Unknown keys are skipped. A JSON null code throws unexpectedNull, and an object with no code key
 * throws missingProperty after endObject. A repeated code key keeps its last value.
 */
package com.jalrirel.android.pullevent.repository

import com.jalrirel.android.pullevent.repository.CreatePullEventRequest.DtcCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CreatePullEventRequest_DtcCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DtcCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CreatePullEventRequest.DtcCode").append(')') }

  /**
   * For example, {"code": "X", "extra": 1} yields DtcCode(code = "X"), and {} throws
   * missingProperty.
   */
  public override fun fromJson(reader: JsonReader): DtcCode {
    var code: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
              reader)
        }
      }
    }
    reader.endObject()
    return DtcCode(
        code = code ?: throw missingProperty("code", "code", reader)
    )
  }

  /**
   * Always writes exactly the code key. A null DtcCode is rejected unless the adapter is wrapped
   * with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: DtcCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
