/*
 * Builds Moshi adapters for enum types that have a constant marked with FallbackEnumValue, so that
 * unrecognised JSON strings decode to that constant instead of failing. create returns null for
 * non-enum types and for enums without a marked constant, leaving them to other factories. Each
 * Adapter maps constants to their JSON names once, honouring a @Json name on the constant's field,
 * and reads and writes by position in that name list.
 */
package com.jalrirel.android.pulleventapi.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

internal object FallbackEnumAdapterFactory : JsonAdapter.Factory {
    class Adapter(
        enumType: Class<Enum<*>>,
        private val default: Enum<*>,
    ) : JsonAdapter<Enum<*>>() {
        private val names: List<String>
        private val options: JsonReader.Options
        /**
         * Kept in declaration order, so the same position in constants, names and options refers
         * to the same constant.
         */
        private val constants: Array<Enum<*>> = enumType.enumConstants ?: arrayOf()

        init {
            // A constant annotated with @Json(name = "x") is read and written as "x"; otherwise
            // its Kotlin name is used.
            names = buildList(capacity = constants.size) {
                for (constant in constants) {
                    add(
                        enumType
                            .getField(constant.name)
                            .getAnnotation(Json::class.java)
                            ?.name ?: constant.name,
                    )
                }
            }
            options = JsonReader.Options.of(*names.toTypedArray())
        }

        override fun fromJson(reader: JsonReader): Enum<*>? {
            // selectString consumes the value only on a match and returns its position; for
            // example, the second listed name yields constants[1].
            val index = reader.selectString(options)
            if (index != -1) return constants[index]
            // Unknown names fall back to the constant marked with @FallbackEnumValue
            reader.nextString()
            return default
        }

        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            // ordinal equals the position in enumConstants, so this writes the same name the
            // reader would accept.
            writer.value(names[value.ordinal])
        }
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only the raw class matters here; non-enum types return null so that Moshi tries the next
        // factory.
        val enumType = Types.getRawType(type).let {
            if (it.isEnum) @Suppress("UNCHECKED_CAST") (it as Class<Enum<*>>)
            else return null
        }

        val enumConstants = enumType.enumConstants ?: return null
        // If several constants are marked, the first in declaration order becomes the fallback.
        val defaultValue =
            enumConstants.firstOrNull {
                enumType.getField(it.name).getAnnotation(FallbackEnumValue::class.java) != null
            } ?: return null

        // nullSafe reads a JSON null as null and writes a null value as null, so Adapter itself
        // never sees null when reading.
        return Adapter(enumType, defaultValue).nullSafe()
    }
}
