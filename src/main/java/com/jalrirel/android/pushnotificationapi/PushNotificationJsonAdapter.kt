/*
 * Converts PushNotification objects to and from JSON objects with snake_case keys. It uses Moshi
 * adapters that are looked up once in the constructor and shared by every field of the same type.
 * Reading matches each key against a fixed name table by index and collects values into local
 * nullables. It then builds the object, and fails if id, type_of or state is absent or null.
 * Writing emits all seventeen keys in the same order as the name table, with the body property
 * written under "message".
 */
package com.jalrirel.android.pushnotificationapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class PushNotificationJsonAdapter(
    moshi: Moshi,
): JsonAdapter<PushNotification>() {

    /**
     * Key table for selectName. A key's position here is the number its branch in fromJson
     * matches, so inserting or reordering entries means renumbering those branches too (for
     * example, "state" is index 8).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user_id",
        "type_of",
        "vehicle_vin",
        "device_unique_id",
        "send_time",
        "deliver_time",
        "interaction_time",
        "state",
        "title",
        "message",
        "content_url",
        "pull_event_id",
        "service_mileage",
        "tire_position",
        "cfc_cache_id",
        "chat_id"
    )

    /**
     * Primitive int adapter, used only for the required id. The last argument only names the
     * property for this lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )
    /**
     * Boxed Int adapter that accepts JSON null. It is shared by user_id, pull_event_id,
     * service_mileage, tire_position and cfc_cache_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "userId"
    )
    /**
     * The enum adapter's result is still checked for null in fromJson, because a JSON null can
     * come back from it.
     */
    private val typeAdapter: JsonAdapter<PushNotification.Type> = moshi.adapter<PushNotification.Type>(
        PushNotification.Type::class.java,
        emptySet(),
        "type"
    )
    /**
     * Nullable String adapter shared by every optional text field, not only the VIN.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "vin"
    )
    /**
     * Shared by the three timestamps. The Moshi instance must be able to supply an Instant
     * adapter, or this lookup throws when the adapter is constructed.
     */
    private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter<Instant?>(
        Instant::class.java,
        emptySet(),
        "sendTime"
    )
    private val stateAdapter: JsonAdapter<PushNotification.State> = moshi.adapter<PushNotification.State>(
        PushNotification.State::class.java,
        emptySet(),
        "state"
    )


    /**
     * Keys may arrive in any order. If a key repeats, its last value wins, because each branch
     * simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): PushNotification {
        // Every local starts null, so after the loop null means either the key was absent or its
        // value was JSON null. Only the three required fields tell these apart: unexpectedNull is
        // thrown inside the loop and missingProperty after it.
        var id: Int? = null
        var userId: Int? = null
        var type: PushNotification.Type? = null
        var vin: String? = null
        var deviceId: String? = null
        var sendTime: Instant? = null
        var deliverTime: Instant? = null
        var interactionTime: Instant? = null
        var state: PushNotification.State? = null
        var title: String? = null
        var message: String? = null
        var contentUrl: String? = null
        var pullEventId: Int? = null
        var serviceMileage: Int? = null
        var tirePosition: Int? = null
        var cfcCacheId: Int? = null
        var chatId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when no entry matches.
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once, and the error names both the
                // property and the JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> userId = nullableIntAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type_of", reader)
                3 -> vin = nullableStringAdapter.fromJson(reader)
                4 -> deviceId = nullableStringAdapter.fromJson(reader)
                5 -> sendTime = nullableInstantAdapter.fromJson(reader)
                6 -> deliverTime = nullableInstantAdapter.fromJson(reader)
                7 -> interactionTime = nullableInstantAdapter.fromJson(reader)
                8 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                9 -> title = nullableStringAdapter.fromJson(reader)
                10 -> message = nullableStringAdapter.fromJson(reader)
                11 -> contentUrl = nullableStringAdapter.fromJson(reader)
                12 -> pullEventId = nullableIntAdapter.fromJson(reader)
                13 -> serviceMileage = nullableIntAdapter.fromJson(reader)
                14 -> tirePosition = nullableIntAdapter.fromJson(reader)
                15 -> cfcCacheId = nullableIntAdapter.fromJson(reader)
                16 -> chatId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader is left past the closing brace for the
        // caller.
        reader.endObject()

        // The JSON key "message" fills body. Any required value still null at this point was never
        // present, so missingProperty is thrown.
        return PushNotification(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userId = userId,
            type = type ?: throw Util.missingProperty("type", "type_of", reader),
            vin = vin,
            deviceId = deviceId,
            sendTime = sendTime,
            deliverTime = deliverTime,
            interactionTime = interactionTime,
            state = state ?: throw Util.missingProperty("state", "state", reader),
            title = title,
            body = message,
            contentUrl = contentUrl,
            pullEventId = pullEventId,
            serviceMileage = serviceMileage,
            tirePosition = tirePosition,
            cfcCacheId = cfcCacheId,
            chatId = chatId,
        )
    }

    @Suppress("UNUSED_VALUE")
    override fun toJson(writer: JsonWriter, value_: PushNotification?) {
        // The adapter itself rejects a null value; callers that need null handled must wrap it
        // with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Nullable properties go through the nullable adapters, which write JSON null. Whether
        // that name/null pair appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value_.userId)
        writer.name("type_of")
        typeAdapter.toJson(writer, value_.type)
        writer.name("vehicle_vin")
        nullableStringAdapter.toJson(writer, value_.vin)
        writer.name("device_unique_id")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("send_time")
        nullableInstantAdapter.toJson(writer, value_.sendTime)
        writer.name("deliver_time")
        nullableInstantAdapter.toJson(writer, value_.deliverTime)
        writer.name("interaction_time")
        nullableInstantAdapter.toJson(writer, value_.interactionTime)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        // Mirror of fromJson: body is written under "message".
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("content_url")
        nullableStringAdapter.toJson(writer, value_.contentUrl)
        writer.name("pull_event_id")
        nullableIntAdapter.toJson(writer, value_.pullEventId)
        writer.name("service_mileage")
        nullableIntAdapter.toJson(writer, value_.serviceMileage)
        writer.name("tire_position")
        nullableIntAdapter.toJson(writer, value_.tirePosition)
        writer.name("cfc_cache_id")
        nullableIntAdapter.toJson(writer, value_.cfcCacheId)
        writer.name("chat_id")
        nullableStringAdapter.toJson(writer, value_.chatId)
        writer.endObject()
    }

    /**
     * Returns the fixed label "GeneratedJsonAdapter(PushNotification)", built in an inner builder
     * and appended to the outer one.
     */
    override fun toString(): String = buildString {
        val builder = StringBuilder(38)
        builder.append("GeneratedJsonAdapter").append('(').append("PushNotification").append(')')
        append(builder)
    }
}
