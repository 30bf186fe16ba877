/*
 * Converts PullEvent objects to and from JSON objects with Moshi, mapping each property to its
 * JSON key (mostly snake_case). The per-type adapters are resolved once from the Moshi instance
 * when this adapter is built. fromJson reads keys in any order into local nullables. It then
 * builds PullEvent through its ordinary constructor, or, when "generation" is absent, through the
 * defaults constructor found by reflection and cached in constructorRef. toJson writes all fifteen
 * keys in a fixed order with the same adapters, and reading throws when a required property is
 * null or missing.
 */
package com.jalrirel.android.pulleventapi

import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.obdii.parsers.OpenLoopParser.OpenLoopState
import com.jalrirel.android.obdii.parsers.SecondaryAirParser.SecondaryAirState
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.time.Instant

class PullEventRepository_PullEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PullEvent>() {
    /**
     * Key order fixes the index selectName returns, which the when branches in fromJson match:
     * "id" is 0 and "generation" is 14, so reordering or inserting keys means renumbering those
     * branches. "freezeFrames" is the only camelCase key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "pull_time",
        "cel_on", "sensor_id", "background", "cleared_codes", "issues", "battery_voltage",
        "secondary_air_status", "loop_status", "emission_test_results", "km_since_cleared",
        "km_with_cel_on", "freezeFrames", "generation")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
        "pullTime")

    /**
     * Shared by isCelOn and isBackground, both required properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isCelOn")

    /**
     * The boxed type gives an adapter that accepts JSON null; it is shared by sensor_id,
     * km_since_cleared and km_with_cel_on.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sensorId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "clearedCodes")

    /**
     * The issue list is required, while emission results and freeze frames below use nullable list
     * adapters.
     */
    private val listOfIssueAdapter: JsonAdapter<List<PullEvent.Issue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PullEvent.Issue::class.java),
        emptySet(), "issues")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "batteryVoltage")

    private val nullableSecondaryAirStateAdapter: JsonAdapter<SecondaryAirState?> =
        moshi.adapter(SecondaryAirState::class.java, emptySet(), "secondaryAirStatus")

    private val nullableOpenLoopStateAdapter: JsonAdapter<OpenLoopState?> =
        moshi.adapter(OpenLoopState::class.java, emptySet(), "loopStatus")

    private val nullableListOfEmissionsResultAdapter: JsonAdapter<List<PullEvent.EmissionsResult>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PullEvent.EmissionsResult::class.java),
        emptySet(), "emissionsTestResults")

    private val nullableListOfFreezeFrameAdapter: JsonAdapter<List<FreezeFrame>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FreezeFrame::class.java),
        emptySet(), "freezeFrames")

    private val generationAdapter: JsonAdapter<PullEvent.Generation> =
        moshi.adapter(PullEvent.Generation::class.java, emptySet(), "generation")

    /**
     * The defaults constructor, looked up on the first object read without "generation" and reused
     * after that. Volatile so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PullEvent>? = null

    override fun fromJson(reader: JsonReader): PullEvent {
        var id: Int? = null
        var pullTime: Instant? = null
        var isCelOn: Boolean? = null
        var sensorId: Int? = null
        var isBackground: Boolean? = null
        var clearedCodes: Boolean? = null
        var issues: List<PullEvent.Issue>? = null
        var batteryVoltage: Float? = null
        var secondaryAirStatus: SecondaryAirState? = null
        var loopStatus: OpenLoopState? = null
        var emissionsTestResults: List<PullEvent.EmissionsResult>? = null
        var kmSinceCleared: Int? = null
        var kmWithCelOn: Int? = null
        var freezeFrames: List<FreezeFrame>? = null
        var generation: PullEvent.Generation? = null
        // Bit flags for the defaults constructor, one per parameter in order. It starts with every
        // bit set and only bit 14 (generation) is ever cleared, so after the loop mask equals
        // -16385 exactly when a non-null "generation" was read.
        var mask: Int
        reader.beginObject()
        mask = -1
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted key, whose name
            // and value are both skipped. A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required property throws at once, naming both the Kotlin
                    // property and the JSON key; an absent key is caught after the loop by
                    // missingProperty.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    pullTime = instantAdapter.fromJson(reader) ?: throw unexpectedNull("pullTime",
                        "pull_time", reader)
                }

                2 -> {
                    isCelOn = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isCelOn", "cel_on", reader)
                }

                3 -> {
                    // Nullable property: an explicit null and an absent key both leave it null.
                    sensorId = nullableIntAdapter.fromJson(reader)
                }

                4 -> {
                    isBackground = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isBackground", "background", reader)
                }

                5 -> {
                    clearedCodes = nullableBooleanAdapter.fromJson(reader)
                }

                6 -> {
                    issues = listOfIssueAdapter.fromJson(reader) ?: throw unexpectedNull("issues", "issues", reader)
                }

                7 -> {
                    batteryVoltage = nullableFloatAdapter.fromJson(reader)
                }

                8 -> {
                    secondaryAirStatus = nullableSecondaryAirStateAdapter.fromJson(reader)
                }

                9 -> {
                    loopStatus = nullableOpenLoopStateAdapter.fromJson(reader)
                }

                10 -> {
                    emissionsTestResults = nullableListOfEmissionsResultAdapter.fromJson(reader)
                }

                11 -> {
                    kmSinceCleared = nullableIntAdapter.fromJson(reader)
                }

                12 -> {
                    kmWithCelOn = nullableIntAdapter.fromJson(reader)
                }

                13 -> {
                    freezeFrames = nullableListOfFreezeFrameAdapter.fromJson(reader)
                }

                14 -> {
                    generation = generationAdapter.fromJson(reader) ?: throw unexpectedNull("generation", "generation", reader)
                    // -16385 is the inverse of 1 shl 14, so this clears generation's bit to mark
                    // it as supplied. It runs only after a non-null read, which is why the cast in
                    // the constructor call below cannot fail.
                    mask = mask and -16385
                }
            }
        }
        reader.endObject()
        // Generation was read, so the ordinary constructor is used; any required property still
        // missing throws here, with id checked first.
        if (mask == -16385) {
            return PullEvent(
                id = id ?: throw missingProperty("id", "id", reader),
                pullTime = pullTime ?: throw missingProperty("pullTime", "pull_time", reader),
                isCelOn = isCelOn ?: throw missingProperty("isCelOn", "cel_on", reader),
                sensorId = sensorId,
                isBackground = isBackground ?: throw missingProperty("isBackground", "background", reader),
                clearedCodes = clearedCodes,
                issues = issues ?: throw missingProperty("issues", "issues", reader),
                batteryVoltage = batteryVoltage,
                secondaryAirStatus = secondaryAirStatus,
                loopStatus = loopStatus,
                emissionsTestResults = emissionsTestResults,
                kmSinceCleared = kmSinceCleared,
                kmWithCelOn = kmWithCelOn,
                freezeFrames = freezeFrames,
                generation = generation as PullEvent.Generation,
            )
        } else {
            // Absent generation: use the synthetic default-arguments constructor
            val localConstructorRef: Constructor<PullEvent> = this.constructorRef
                ?: PullEvent::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Instant::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
                List::class.java, Float::class.javaObjectType, SecondaryAirState::class.java,
                OpenLoopState::class.java, List::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, List::class.java, PullEvent.Generation::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The type list above must match PullEvent's constructor parameter by parameter,
                // with boxed types where a property is nullable, ending in the Int mask and the
                // marker type. Storing the result lets later reads skip the reflective lookup.
                this.constructorRef = it
            }
            // Arguments follow the order of that type list. Generation is passed as null with its
            // mask bit still set, so PullEvent's default for it applies, and the trailing null
            // fills the marker parameter.
            return localConstructorRef.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                pullTime ?: throw missingProperty("pullTime", "pull_time", reader),
                isCelOn ?: throw missingProperty("isCelOn", "cel_on", reader),
                sensorId,
                isBackground ?: throw missingProperty("isBackground", "background", reader),
                clearedCodes,
                issues ?: throw missingProperty("issues", "issues", reader),
                batteryVoltage,
                secondaryAirStatus,
                loopStatus,
                emissionsTestResults,
                kmSinceCleared,
                kmWithCelOn,
                freezeFrames,
                generation,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PullEvent?) {
        // A null value is rejected; an adapter wrapped with nullSafe() writes JSON null instead of
        // calling this.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in this fixed order. For nullable properties, whether a null value's
        // key appears depends on the writer's serializeNulls setting.
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("pull_time")
        instantAdapter.toJson(writer, value.pullTime)
        writer.name("cel_on")
        booleanAdapter.toJson(writer, value.isCelOn)
        writer.name("sensor_id")
        nullableIntAdapter.toJson(writer, value.sensorId)
        writer.name("background")
        booleanAdapter.toJson(writer, value.isBackground)
        writer.name("cleared_codes")
        nullableBooleanAdapter.toJson(writer, value.clearedCodes)
        writer.name("issues")
        listOfIssueAdapter.toJson(writer, value.issues)
        writer.name("battery_voltage")
        nullableFloatAdapter.toJson(writer, value.batteryVoltage)
        writer.name("secondary_air_status")
        nullableSecondaryAirStateAdapter.toJson(writer, value.secondaryAirStatus)
        writer.name("loop_status")
        nullableOpenLoopStateAdapter.toJson(writer, value.loopStatus)
        writer.name("emission_test_results")
        nullableListOfEmissionsResultAdapter.toJson(writer, value.emissionsTestResults)
        writer.name("km_since_cleared")
        nullableIntAdapter.toJson(writer, value.kmSinceCleared)
        writer.name("km_with_cel_on")
        nullableIntAdapter.toJson(writer, value.kmWithCelOn)
        // Written in camelCase, matching the key fromJson selects.
        writer.name("freezeFrames")
        nullableListOfFreezeFrameAdapter.toJson(writer, value.freezeFrames)
        writer.name("generation")
        generationAdapter.toJson(writer, value.generation)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PullEventRepository.PullEvent)"
    }
}
