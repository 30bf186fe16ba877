/*
 * Converts the freeze-frame fragment between JSON and its data classes through four adapter
 * objects, one per class. Reading goes from the fragment adapter into Formats and then into
 * Imperial and Metric, with each nested call wrapped by obj(false). Each fromJson gathers values
 * in local nullable vars while selectName returns a listed index, and builds its result only when
 * it returns anything else, so keys may arrive in any order. Each toJson writes its fields in a
 * fixed order. No state is shared between calls, and each RESPONSE_NAMES list is private to its
 * adapter.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

/**
 * Inside these objects, Formats, Imperial and Metric name the sibling adapters, not the data
 * classes, which is why the data classes are always written fully qualified.
 */
object FreezeFrameFragmentImpl_ResponseAdapter {
    object FreezeFrameFragment : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment> {
        /**
         * The reader must already be inside the fragment's JSON object, since this calls
         * selectName without opening one. A key that appears twice overwrites the value read
         * before it.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment {
            var _formats: com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Formats? = null
            var _name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(false) wraps the Formats adapter so the nested object is opened and
                    // closed around its fromJson, which itself only reads keys.
                    0 -> _formats = Formats.obj(false).fromJson(reader, customScalarAdapters)
                    1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // A field never read leaves its var null. missingField is then given the reader
                        // and that field's name in place of a value.
                        return com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment(
                            formats =
                                _formats ?: missingField(reader, "formats"),
                            name =
                                _name ?: missingField(reader, "name"),
                        )
                    }
                }
            }
        }

        /**
         * Writes formats then name in that order, whatever order they were read in. Like fromJson,
         * it expects the caller to have opened the enclosing object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment,
        ) {
            writer.name("formats")
            Formats.obj(false).toJson(writer, customScalarAdapters, value.formats)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        /**
         * The position of each name must match the when branches in fromJson: swapping the two
         * would send the formats JSON into the name branch.
         */
        private val RESPONSE_NAMES: List<String> = listOf("formats", "name")
    }

    object Formats : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Formats> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Formats {
            var _imperial: com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Imperial? = null
            var _metric: com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Metric? = null
            // Example: {"metric":{…},"imperial":{…}} yields index 1, then 0, filling _metric
            // before _imperial, and gives the same result as the other key order.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both nested formats are required. A missing one reaches missingField like any
                    // other required field.
                    0 -> _imperial = Imperial.obj(false).fromJson(reader, customScalarAdapters)
                    1 -> _metric = Metric.obj(false).fromJson(reader, customScalarAdapters)
                    else -> {
                        return com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Formats(
                            imperial =
                                _imperial ?: missingField(reader, "imperial"),
                            metric =
                                _metric ?: missingField(reader, "metric"),
                        )
                    }
                }
            }
        }

        /**
         * Mirrors fromJson: each nested format goes through obj(false), so its braces are written
         * around the inner toJson output.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Formats,
        ) {
            writer.name("imperial")
            Imperial.obj(false).toJson(writer, customScalarAdapters, value.imperial)
            writer.name("metric")
            Metric.obj(false).toJson(writer, customScalarAdapters, value.metric)
        }

        private val RESPONSE_NAMES: List<String> = listOf("imperial", "metric")
    }

    object Imperial : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Imperial> {
        /**
         * Example: {"value":"32","unit":null} yields index 1, then 0, leaving _value "32" and
         * _unit null, so the result is Imperial(unit = null, value = "32"). Without a "value" key,
         * the else branch passes "value" to missingField.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Imperial {
            var _unit: String? = null
            var _value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // unit is read through NullableStringAdapter and may end up null, whether it is sent as null
                    // or absent. Unlike value, it never reaches missingField.
                    0 -> _unit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        return com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Imperial(
                            unit = _unit,
                            value =
                                _value ?: missingField(reader, "value"),
                        )
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Imperial,
        ) {
            // The unit key is written even when unit is null, so after a round trip a missing unit
            // key comes back as an explicit null.
            writer.name("unit")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.unit)
            writer.name("value")
            StringAdapter.toJson(writer, customScalarAdapters, value.value)
        }

        private val RESPONSE_NAMES: List<String> = listOf("unit", "value")
    }

    object Metric : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Metric> {
        /**
         * Same steps as Imperial.fromJson, repeated because it must build the separate Metric data
         * class.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Metric {
            var _unit: String? = null
            var _value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _unit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        return com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Metric(
                            unit = _unit,
                            value =
                                _value ?: missingField(reader, "value"),
                        )
                    }
                }
            }
        }

        /**
         * Writes unit before value, with the same layout as Imperial.toJson.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.jalrirel.android.graphqlapi.internal.fragment.FreezeFrameFragment.Metric,
        ) {
            writer.name("unit")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.unit)
            writer.name("value")
            StringAdapter.toJson(writer, customScalarAdapters, value.value)
        }

        /**
         * Positions 0 and 1 feed _unit and _value in fromJson, in the same order as the Imperial
         * list.
         */
        private val RESPONSE_NAMES: List<String> = listOf("unit", "value")
    }
}
