/*
 * Converts ApiActionItem to and from a JSON object with keys id, state, title, message, type_of
 * and vehicle_id, passing each value to a Moshi adapter built once in the constructor. fromJson
 * reads keys in any order into locals and uses a bit mask to record whether title and message
 * appeared. When both appeared it calls the plain constructor, and otherwise a reflective defaults
 * constructor. toJson writes the same six names in a fixed order.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiActionItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiActionItem>() {
  /**
   * selectName returns a name's index in this list, so this order must match branches 0 to 5 in
   * fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "state",
      "title",
      "message",
      "type_of",
      "vehicle_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "itemId")

  private val actionItemStateAdapter: JsonAdapter<ActionItemState> =
      moshi.adapter(ActionItemState::class.java, emptySet(), "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "titleOverride")

  /**
   * The boxed Int class lets vehicle_id accept JSON null, while a null id read through intAdapter
   * throws.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vehicleId")

  @Volatile
  private var constructorRef: Constructor<ApiActionItem>? = null

  public override fun fromJson(reader: JsonReader): ApiActionItem {
    var itemId: Int? = null
    var state: ActionItemState? = null
    var titleOverride: String? = null
    var messageOverride: String? = null
    var typeString: String? = null
    var vehicleId: Int? = null
    // Bits cleared here mark defaulted parameters that were present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> itemId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "id",
            reader)

        1 -> state = actionItemStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)

        2 -> {
          titleOverride = nullableStringAdapter.fromJson(reader)
          // Clears bit 2, the third constructor parameter; mask0 goes from -1 to 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          messageOverride = nullableStringAdapter.fromJson(reader)
          // Clears bit 3 for the fourth parameter; with title also seen, mask0 becomes 0xfffffff3.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // type_of and vehicle_id never touch the mask, so when absent they stay null on both
        // constructor paths.
        4 -> typeString = nullableStringAdapter.fromJson(reader)
        5 -> vehicleId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with title but no message leaves mask0 at 0xfffffffb, so the else branch runs
    // and message gets its declared default rather than null.
    if (mask0 == 0xfffffff3.toInt()) {
      // All defaulted parameters were present, so the primary constructor can be used.
      return ApiActionItem(
          itemId = itemId ?: throw Util.missingProperty("itemId", "id", reader),
          state = state ?: throw Util.missingProperty("state", "state", reader),
          titleOverride = titleOverride,
          messageOverride = messageOverride,
          typeString = typeString,
          vehicleId = vehicleId
      )
    } else {
      // Use the synthetic defaults constructor so missing parameters keep their default values.
      val localConstructor: Constructor<ApiActionItem> = this.constructorRef
          ?: ApiActionItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              ActionItemState::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up parameter list: the six values, then mask0 telling the
      // constructor which defaults to apply, then the null marker.
      return localConstructor.newInstance(
          itemId ?: throw Util.missingProperty("itemId", "id", reader),
          state ?: throw Util.missingProperty("state", "state", reader),
          titleOverride,
          messageOverride,
          typeString,
          vehicleId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiActionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.itemId)
    writer.name("state")
    actionItemStateAdapter.toJson(writer, value_.state)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.titleOverride)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.messageOverride)
    writer.name("type_of")
    nullableStringAdapter.toJson(writer, value_.typeString)
    writer.name("vehicle_id")
    nullableIntAdapter.toJson(writer, value_.vehicleId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ApiActionItem").append(')') }
}
