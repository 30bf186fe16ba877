/*
 * Reads and writes AiMechanicSessionRequest as JSON, requiring "app_version" and treating the
 * other four keys as optional. fromJson records in the bitmask mask0 which optional keys it has
 * seen. If all four were present it calls the primary constructor. Otherwise it calls, through
 * reflection, the Kotlin default-argument constructor, so that the defaults fill in for absent
 * keys. That constructor is looked up once and cached in constructorRef, and toJson always writes
 * all five keys.
 */
package com.jalrirel.android.repairtools.aimechanic.models

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest.Override
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AiMechanicSessionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiMechanicSessionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "app_version", "vehicle_id", "pull_id", "issue_id", "override",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appVersion",
    )

    /**
     * One nullable Int adapter serves vehicle_id, pull_id and issue_id, and a JSON null is
     * accepted and stored as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "vehicleId")

    private val nullableOverrideAdapter: JsonAdapter<Override?> =
        moshi.adapter(
            Override::class.java,
            emptySet(),
            "override",
        )

    @Volatile
    private var constructorRef: Constructor<AiMechanicSessionRequest>? = null

    override fun fromJson(reader: JsonReader): AiMechanicSessionRequest {
        var appVersion: String? = null
        var vehicleId: Int? = null
        var pullId: Int? = null
        var issueId: Int? = null
        var `override`: Override? = null
        // All bits start set. Bit 0x2 stands for vehicle_id, 0x4 for pull_id, 0x8 for issue_id and
        // 0x10 for override. A cleared bit means the key was present, even if its value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // app_version has no default and no mask bit: a JSON null fails here, and an
                // absent key fails when the object is built.
                0 -> appVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appVersion", "app_version", reader)

                1 -> {
                    vehicleId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    pullId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    issueId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    `override` = nullableOverrideAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 0x2, 0x4, 0x8 and 0x10 cleared, which means every optional
        // key was read. For {"app_version":"1","vehicle_id":3} the mask ends as 0xfffffffd, so the
        // reflective path below runs instead.
        if (mask0 == 0xffffffe1.toInt()) {
            return AiMechanicSessionRequest(
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
                vehicleId = vehicleId,
                pullId = pullId,
                issueId = issueId,
                override = `override`,
            )
        }
        // The parameter types must match the default-argument constructor Kotlin emits: the five
        // properties, then an int mask, then the marker type. Any change to the class's properties
        // must be mirrored here and in the newInstance arguments.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<AiMechanicSessionRequest> =
            this.constructorRef
                ?: AiMechanicSessionRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Override::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Each set bit in the mask tells the constructor to use that parameter's default. With
        // 0xfffffffd only vehicleId keeps the value read, and pullId, issueId and override take
        // their null defaults. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
            vehicleId,
            pullId,
            issueId,
            `override`,
            mask0,
            null,
        )
    }

    /**
     * Null optional values are passed to the writer as JSON null; whether their keys then appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AiMechanicSessionRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("app_version")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("vehicle_id")
        nullableIntAdapter.toJson(writer, value.vehicleId)
        writer.name("pull_id")
        nullableIntAdapter.toJson(writer, value.pullId)
        writer.name("issue_id")
        nullableIntAdapter.toJson(writer, value.issueId)
        writer.name("override")
        nullableOverrideAdapter.toJson(writer, value.override)
        writer.endObject()
    }

    /**
     * The capacity 46 equals the length of the built text: 21 for the prefix, 24 for the name and
     * one for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AiMechanicSessionRequest").append(')')
    }
}
