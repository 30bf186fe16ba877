/*
 * Converts between JSON objects and LocalSensor values with Moshi while honouring the Kotlin
 * default of sensorType. fromJson collects each known key into a local variable and records in a
 * bit mask whether sensor_type was present. When it was, the ordinary constructor is called.
 * Otherwise the default-arguments constructor is found by reflection, cached, and told which
 * parameter to default. toJson always writes all four keys.
 */
package com.jalrirel.android.apisensor

import com.jalrirel.android.models.SensorType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

class LocalSensorJsonAdapter(moshi: Moshi) : JsonAdapter<LocalSensor>() {
    private val options = JsonReader.Options.of(
        "name",
        "mac_address",
        "discovered_at",
        "sensor_type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "macAddress")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "discoveredAt")

    private val sensorTypeAdapter: JsonAdapter<SensorType> = moshi.adapter(SensorType::class.java, emptySet(), "sensorType")

    /**
     * Caches the reflected default-arguments constructor; it is volatile so a value stored by one
     * thread is visible to others, which would otherwise repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LocalSensor>? = null

    override fun fromJson(reader: JsonReader): LocalSensor {
        var name: String? = null
        var macAddress: String? = null
        var discoveredAt: Instant? = null
        var sensorType: SensorType? = null
        // In the mask, a set bit asks the default-arguments constructor to use that parameter's
        // default; -1 sets every bit, so only sensorType, the one parameter with a default, is
        // affected.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // name accepts JSON null, and a missing name also yields null.
                    name = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    macAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("macAddress", "mac_address", reader)
                }

                2 -> {
                    // discoveredAt, like macAddress, rejects JSON null and throws if it is never
                    // present.
                    discoveredAt = instantAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discoveredAt", "discovered_at", reader)
                }

                3 -> {
                    sensorType = sensorTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sensorType", "sensor_type", reader)
                    // -9 is -1 with bit 3 (value 8) cleared, meaning the fourth parameter,
                    // sensorType, was supplied.
                    mask = -9
                }
            }
        }
        reader.endObject()
        // sensorType is assigned together with the mask, so the not-null assertion below cannot
        // fail on this path.
        if (mask == -9) {
            return LocalSensor(
                name = name,
                macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader),
                discoveredAt = discoveredAt ?: throw Util.missingProperty("discoveredAt", "discovered_at", reader),
                sensorType = sensorType!!
            )
        } else {
            // Defaults for missing parameters are applied through the synthetic default-args constructor
            val localConstructor = constructorRef
                ?: LocalSensor::class.java.getDeclaredConstructor(
                    *arrayOf(
                        String::class.java,
                        String::class.java,
                        Instant::class.java,
                        SensorType::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also { constructorRef = it }
            // Arguments follow the constructor signature: the four properties, then the mask, then
            // null for the marker parameter; sensorType is null here and is replaced by FIXD_1.
            return localConstructor.newInstance(
                name,
                macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader),
                discoveredAt ?: throw Util.missingProperty("discoveredAt", "discovered_at", reader), sensorType, mask,
                null as Any?
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LocalSensor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("mac_address")
        stringAdapter.toJson(writer, value.macAddress)
        writer.name("discovered_at")
        instantAdapter.toJson(writer, value.discoveredAt)
        writer.name("sensor_type")
        sensorTypeAdapter.toJson(writer, value.sensorType)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 characters for the prefix, 11 for LocalSensor and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LocalSensor").append(')')
    }
}
