/*
 * Moshi adapter that reads and writes BranchInitData as a JSON object keyed "params" and "error",
 * handing each value to the Moshi adapter for its field type.
 */
package com.jalrirel.android.branchdeeplink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import io.branch.referral.BranchError
import org.json.JSONObject
import com.squareup.moshi.JsonWriter

internal class BranchDataImpl_BranchInitDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BranchDataImpl.BranchInitData>() {
  /**
   * Option indexes 0 and 1 map to the branches in fromJson, so this order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("params", "error")

  private val nullableJSONObjectAdapter: JsonAdapter<JSONObject?> = moshi.adapter(JSONObject::class.java,
      emptySet(), "params")

  private val nullableBranchErrorAdapter: JsonAdapter<BranchError?> = moshi.adapter(BranchError::class.java,
      emptySet(), "error")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BranchDataImpl.BranchInitData").append(')') }

  override fun fromJson(reader: JsonReader): BranchDataImpl.BranchInitData {
    var params: JSONObject? = null
    var error: BranchError? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> params = nullableJSONObjectAdapter.fromJson(reader)
        1 -> error = nullableBranchErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its field null.
    return BranchDataImpl.BranchInitData(
        params = params,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value_: BranchDataImpl.BranchInitData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always written, in the same order fromJson accepts them.
    writer.name("params")
    nullableJSONObjectAdapter.toJson(writer, value_.params)
    writer.name("error")
    nullableBranchErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
