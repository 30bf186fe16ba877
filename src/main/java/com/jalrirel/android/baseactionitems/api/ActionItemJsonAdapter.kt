/*
 * Converts ActionItem to and from JSON objects one field at a time. fromJson accepts keys in any
 * order through the options table and hands each value to a per-type adapter obtained from Moshi.
 * It then builds the item through the plain constructor or, when an optional text key was absent,
 * through Kotlin's default-arguments constructor, found by reflection and cached. toJson writes
 * all six keys in declaration order.
 */
package com.jalrirel.android.baseactionitems.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ActionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionItem>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * order; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "state",
            "itemType", "vehicleId", "titleOverride", "messageOverride")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "itemId")

    private val actionItemStateAdapter: JsonAdapter<ActionItemState> =
            moshi.adapter<ActionItemState>(ActionItemState::class.java, emptySet(), "state")

    private val itemTypeAdapter: JsonAdapter<ActionItem.ItemType> =
            moshi.adapter<ActionItem.ItemType>(ActionItem.ItemType::class.java, emptySet(),
            "itemType")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "vehicleId")

    /**
     * Both text fields share this adapter; the field name passed here only labels lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "titleOverride")

    /**
     * Found on first use and then reused; volatile so other threads see the cached value, and a
     * race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ActionItem>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ActionItem").append(')') }

    override fun fromJson(reader: JsonReader): ActionItem {
        var itemId: Int? = null
        var state: ActionItemState? = null
        var itemType: ActionItem.ItemType? = null
        var vehicleId: Int? = null
        var titleOverride: String? = null
        var messageOverride: String? = null
        // All bits set means every defaulted parameter still needs its default; bit 4 stands for
        // titleOverride and bit 5 for messageOverride, matching their parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemId = intAdapter.fromJson(reader)
                    if (itemId == null) {
                        // An explicit null for a required field fails here; an absent key is
                        // caught only after the object ends.
                        throw Util.unexpectedNull("itemId", "itemId", reader)
                    }
                }
                1 -> {
                    state = actionItemStateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                2 -> {
                    itemType = itemTypeAdapter.fromJson(reader)
                    if (itemType == null) {
                        throw Util.unexpectedNull("itemType", "itemType", reader)
                    }
                }
                // vehicleId has no default, so an absent key and a null both leave it null and no
                // mask bit is tracked.
                3 -> vehicleId = nullableIntAdapter.fromJson(reader)
                4 -> {
                    titleOverride = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a null value, because an explicit null still
                    // replaces the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    messageOverride = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // This holds only when both text keys appeared: -1 with 0x10 and 0x20 cleared is
        // 0xffffffcf.
        return if (mask0 == 0xffffffcf.toInt()) {
            ActionItem(
                itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                itemType = itemType ?: throw Util.missingProperty("itemType", "itemType",
                        reader),
                vehicleId = vehicleId,
                titleOverride = titleOverride,
                messageOverride = messageOverride
            )
        } else {
            // The default-arguments constructor takes the six fields, then the mask, then a
            // marker. For example, with only titleOverride present the mask is 0xffffffef, so bit
            // 5 stays set and messageOverride takes its default.
            val localConstructorRef = this.constructorRef
                    ?: ActionItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    ActionItemState::class.java, ActionItem.ItemType::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }

            // The trailing null fills the marker slot; required fields are checked for absence
            // before the call.
            localConstructorRef.newInstance(
			itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            state ?: throw Util.missingProperty("state", "state", reader),
            itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
            vehicleId,
                titleOverride,
                messageOverride,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActionItem?) {
        if (value_ == null) {
            // A null item is refused; wrapping the adapter with nullSafe writes a JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        intAdapter.toJson(writer, value_.itemId)

        writer.name("state")
        actionItemStateAdapter.toJson(writer, value_.state)

        writer.name("itemType")
        itemTypeAdapter.toJson(writer, value_.itemType)

        writer.name("vehicleId")
        nullableIntAdapter.toJson(writer, value_.vehicleId)

        writer.name("titleOverride")
        nullableStringAdapter.toJson(writer, value_.titleOverride)

        writer.name("messageOverride")
        nullableStringAdapter.toJson(writer, value_.messageOverride)

        writer.endObject()
    }
}
