/*
 * Converts ActionItem to and from a JSON object with the keys "id", "state" and "type_of". The
 * three value adapters are taken from the Moshi instance once, at construction, and reused.
 * fromJson collects each field into a nullable local while scanning and builds the item only after
 * the whole object has been read. toJson writes the same three keys in a fixed order.
 */
package com.jalrirel.android.actionitems

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util

class ActionItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionItem>() {
  /**
   * The order here must match the 0, 1 and 2 branches in fromJson. selectName returns -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "type_of")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemId")

  private val stateAdapter: JsonAdapter<ActionItem.State> = moshi.adapter(ActionItem.State::class.java,
      emptySet(), "state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeString")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ActionItem").append(')')
    }

  override fun fromJson(reader: JsonReader): ActionItem {
    var itemId: Int? = null
    var state: ActionItem.State? = null
    var typeString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null throws at once. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> itemId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "id",
            reader)
        1 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        2 -> typeString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeString",
            "type_of", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue moves the reader past the skipped name's value so that the next hasNext
          // lands on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here. For example, {"id":3,"state":"complete"} fails on
    // type_of.
    return ActionItem(
        itemId = itemId ?: throw Util.missingProperty("itemId", "id", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        typeString = typeString ?: throw Util.missingProperty("typeString", "type_of", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ActionItem?) {
    // Null values are rejected; nullable output needs the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.itemId)
    writer.name("state")
    stateAdapter.toJson(writer, value.state)
    writer.name("type_of")
    stringAdapter.toJson(writer, value.typeString)
    writer.endObject()
  }
}
