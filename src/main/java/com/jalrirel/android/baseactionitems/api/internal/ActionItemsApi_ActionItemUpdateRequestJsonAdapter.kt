/*
 * Converts ActionItemUpdateRequest to and from JSON with Moshi, delegating the state value to the
 * adapter Moshi supplies for ActionItemState. fromJson scans the object's fields against a
 * one-name options table, and toJson writes an object holding only the state field.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActionItemsApi_ActionItemUpdateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActionItemsApi.ActionItemUpdateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  private val actionItemStateAdapter: JsonAdapter<ActionItemState> =
      moshi.adapter(ActionItemState::class.java, emptySet(), "state")

  public override fun fromJson(reader: JsonReader): ActionItemsApi.ActionItemUpdateRequest {
    var state: ActionItemState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "state" and -1 for any other name; unmatched names and their
      // values are skipped, so unknown fields are ignored.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for state throws instead of building a request.
          state = actionItemStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
              "state", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no state field appeared, missingProperty throws; if state appears twice, the last value
    // read wins.
    return ActionItemsApi.ActionItemUpdateRequest(
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ActionItemsApi.ActionItemUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    actionItemStateAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ActionItemsApi.ActionItemUpdateRequest").append(')')
  }
}
