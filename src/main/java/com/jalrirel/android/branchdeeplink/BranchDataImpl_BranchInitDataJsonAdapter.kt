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
   * Option order sets the indexes matched below: 0 is params, 1 is error.
   */
  private val options: JsonReader.a_2 = JsonReader.a_2.a("params", "error")

  private val nullableJSONObjectAdapter: JsonAdapter<JSONObject?> = moshi.c(JSONObject::class.java,
      emptySet(), "params")

  private val nullableBranchErrorAdapter: JsonAdapter<BranchError?> = moshi.c(BranchError::class.java,
      emptySet(), "error")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BranchDataImpl.BranchInitData").append(')') }

  /**
   * Both fields are nullable, so missing keys just leave them null and still build an instance.
   */
  override fun fromJson(reader: JsonReader): BranchDataImpl.BranchInitData {
    var params: JSONObject? = null
    var error: BranchError? = null
    reader.c()
    while (reader.n()) {
      when (reader.j0(options)) {
        0 -> params = nullableJSONObjectAdapter.fromJson(reader)
        1 -> error = nullableBranchErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.l0()
          reader.m0()
        }
      }
    }
    reader.i()
    return BranchDataImpl.BranchInitData(
        params = params,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value_: BranchDataImpl.BranchInitData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, even when their values are null.
    writer.c()
    writer.o("params")
    nullableJSONObjectAdapter.toJson(writer, value_.params)
    writer.o("error")
    nullableBranchErrorAdapter.toJson(writer, value_.error)
    writer.k()
  }
}
