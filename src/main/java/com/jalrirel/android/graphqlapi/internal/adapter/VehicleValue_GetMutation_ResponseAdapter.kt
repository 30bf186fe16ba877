/*
 * Converts the JSON response of the vehicle-value mutation into VehicleValue_GetMutation model
 * objects, and writes them back to JSON. Parsing flows from Data through getAiVehicleValue and
 * vehicleValue down to three price objects. Each price adapter reads __typename, then rewinds and
 * hands the same object to the money fragment adapter. The outer two levels are nullable; the
 * three prices are required and fail through missingField when absent. Price objects are wrapped
 * with obj(true) so they are buffered, which the rewind in each price adapter depends on.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.VehicleValue_GetMutation
import com.jalrirel.android.graphqlapi.internal.fragment.MoneyFragmentImpl_ResponseAdapter_MoneyFragment
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object VehicleValue_GetMutation_ResponseAdapter {

    /**
     * Root adapter: a response whose only field is getAiVehicleValue; a JSON null or an absent key
     * both give a null field.
     */
    object Data : Adapter<VehicleValue_GetMutation.Data> {
        /**
         * selectName returns the index of the current key in this list, so order here must match
         * the when branches below.
         */
        private val RESPONSE_NAMES = listOf(
            "getAiVehicleValue"
        )

        override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                VehicleValue_GetMutation.Data {
            var getAiVehicleValue: VehicleValue_GetMutation.GetAiVehicleValue? = null
            while (true) {
                // Keys not in RESPONSE_NAMES are skipped by selectName; the loop ends when no
                // listed key remains in the object.
                when (jsonReader.selectName(RESPONSE_NAMES)) {
                    // obj(false) opens and closes the nested object without buffering it, and
                    // nullable() turns a JSON null into a Kotlin null.
                    0 -> getAiVehicleValue =
                        GetAiVehicleValue.obj(false).nullable()
                            .fromJson(jsonReader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing key is not an error at this level; the model simply gets null.
            return VehicleValue_GetMutation.Data(getAiVehicleValue = @Suppress("NAME_SHADOWING")
            getAiVehicleValue)
        }

        override fun toJson(
            jsonWriter: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleValue_GetMutation.Data
        ) {
            // The key is always written, even when the value is null, because nullable() emits a
            // JSON null for it.
            jsonWriter.name("getAiVehicleValue")
            GetAiVehicleValue.obj(false).nullable()
                .toJson(jsonWriter, customScalarAdapters, value.getAiVehicleValue)
        }
    }

    /**
     * Same shape as Data one level down: vehicleValue is optional and parsed without buffering.
     */
    object GetAiVehicleValue : Adapter<VehicleValue_GetMutation.GetAiVehicleValue> {
        private val RESPONSE_NAMES = listOf(
            "vehicleValue"
        )

        override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                VehicleValue_GetMutation.GetAiVehicleValue {
            var vehicleValue: VehicleValue_GetMutation.VehicleValue? = null
            while (true) {
                when (jsonReader.selectName(RESPONSE_NAMES)) {
                    // Nested object is streamed straight through, since nothing below this point
                    // rewinds it.
                    0 -> vehicleValue = VehicleValue.obj(false).nullable()
                        .fromJson(jsonReader, customScalarAdapters)
                    else -> break
                }
            }
            return VehicleValue_GetMutation.GetAiVehicleValue(vehicleValue = @Suppress("NAME_SHADOWING")
            vehicleValue)
        }

        override fun toJson(
            jsonWriter: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleValue_GetMutation.GetAiVehicleValue
        ) {
            jsonWriter.name("vehicleValue")
            VehicleValue.obj(false).nullable()
                .toJson(jsonWriter, customScalarAdapters, value.vehicleValue)
        }
    }

    /**
     * All three price fields are required, unlike the two levels above.
     */
    object VehicleValue : Adapter<VehicleValue_GetMutation.VehicleValue> {
        private val RESPONSE_NAMES = listOf(
            "aboveAveragePrice",
            "averagePrice",
            "belowAveragePrice"
        )

        override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                VehicleValue_GetMutation.VehicleValue {
            var aboveAveragePrice: VehicleValue_GetMutation.AboveAveragePrice? = null
            var averagePrice: VehicleValue_GetMutation.AveragePrice? = null
            var belowAveragePrice: VehicleValue_GetMutation.BelowAveragePrice? = null
            while (true) {
                when (jsonReader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the price object so its adapter can rewind and read the
                    // object a second time for the fragment.
                    0 -> aboveAveragePrice = AboveAveragePrice.obj(true)
                        .fromJson(jsonReader, customScalarAdapters)
                    1 ->
                        averagePrice = AveragePrice.obj(true)
                            .fromJson(jsonReader, customScalarAdapters)
                    2 -> belowAveragePrice = BelowAveragePrice.obj(true)
                        .fromJson(jsonReader, customScalarAdapters)
                    else -> break
                }
            }
            // If any price key never appeared, its local stays null and missingField raises an
            // error naming that field instead of building a partial model.
            return VehicleValue_GetMutation.VehicleValue(aboveAveragePrice = @Suppress("NAME_SHADOWING")
            aboveAveragePrice ?: missingField(jsonReader, "aboveAveragePrice"),
                averagePrice = @Suppress("NAME_SHADOWING")
            averagePrice ?: missingField(jsonReader, "averagePrice"),
                belowAveragePrice = @Suppress("NAME_SHADOWING")
            belowAveragePrice ?: missingField(jsonReader, "belowAveragePrice"))
        }

        override fun toJson(
            jsonWriter: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleValue_GetMutation.VehicleValue
        ) {
            // Writes the keys in a fixed order: aboveAveragePrice, averagePrice,
            // belowAveragePrice.
            jsonWriter.name("aboveAveragePrice")
            AboveAveragePrice.obj(true)
                .toJson(jsonWriter, customScalarAdapters, value.aboveAveragePrice)
            jsonWriter.name("averagePrice")
            AveragePrice.obj(true)
                .toJson(jsonWriter, customScalarAdapters, value.averagePrice)
            jsonWriter.name("belowAveragePrice")
            BelowAveragePrice.obj(true)
                .toJson(jsonWriter, customScalarAdapters, value.belowAveragePrice)
        }
    }

    /**
     * Combines the object's __typename with the money fragment parsed from that same object.
     */
    object AboveAveragePrice : Adapter<VehicleValue_GetMutation.AboveAveragePrice> {
        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                VehicleValue_GetMutation.AboveAveragePrice {
            var __typename: String? = null
            while (true) {
                // Only __typename is picked out here; every other key is skipped and left for the
                // fragment pass after the rewind.
                when (jsonReader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(jsonReader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // Re-read the same object so the fragment adapter sees all of its fields
            jsonReader.rewind()
            // The fragment adapter reads from the rewound position, so this only works because the
            // caller wrapped this adapter with obj(true).
            val moneyFragment =
                MoneyFragmentImpl_ResponseAdapter_MoneyFragment.fromJson(jsonReader,
                    customScalarAdapters)
            // __typename must be present; a missing one fails here even if the fragment parsed.
            return VehicleValue_GetMutation.AboveAveragePrice(__typename = @Suppress("NAME_SHADOWING")
            __typename ?: missingField(jsonReader, "__typename"), moneyFragment = moneyFragment)
        }

        override fun toJson(
            jsonWriter: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleValue_GetMutation.AboveAveragePrice
        ) {
            // The fragment's fields are written into the same JSON object right after __typename,
            // not nested under their own key.
            jsonWriter.name("__typename")
            StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)
            MoneyFragmentImpl_ResponseAdapter_MoneyFragment.toJson(jsonWriter,
                customScalarAdapters,
                value.moneyFragment)
        }
    }

    /**
     * Same two-pass read as AboveAveragePrice: __typename first, then a rewind for the money
     * fragment.
     */
    object AveragePrice : Adapter<VehicleValue_GetMutation.AveragePrice> {
        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                VehicleValue_GetMutation.AveragePrice {
            var __typename: String? = null
            while (true) {
                when (jsonReader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(jsonReader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // Re-read the same object so the fragment adapter sees all of its fields
            jsonReader.rewind()
            val moneyFragment =
                MoneyFragmentImpl_ResponseAdapter_MoneyFragment.fromJson(jsonReader,
                    customScalarAdapters)
            // A missing __typename fails through missingField.
            return VehicleValue_GetMutation.AveragePrice(__typename = @Suppress("NAME_SHADOWING")
            __typename ?: missingField(jsonReader, "__typename"), moneyFragment = moneyFragment)
        }

        override fun toJson(
            jsonWriter: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleValue_GetMutation.AveragePrice
        ) {
            jsonWriter.name("__typename")
            StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)
            MoneyFragmentImpl_ResponseAdapter_MoneyFragment.toJson(jsonWriter,
                customScalarAdapters,
                value.moneyFragment)
        }
    }

    /**
     * Same two-pass read as the other price adapters, relying on buffering from obj(true) in
     * VehicleValue.
     */
    object BelowAveragePrice : Adapter<VehicleValue_GetMutation.BelowAveragePrice> {
        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                VehicleValue_GetMutation.BelowAveragePrice {
            var __typename: String? = null
            while (true) {
                when (jsonReader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(jsonReader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // Re-read the same object so the fragment adapter sees all of its fields
            jsonReader.rewind()
            val moneyFragment =
                MoneyFragmentImpl_ResponseAdapter_MoneyFragment.fromJson(jsonReader,
                    customScalarAdapters)
            // A missing __typename fails through missingField.
            return VehicleValue_GetMutation.BelowAveragePrice(__typename = @Suppress("NAME_SHADOWING")
            __typename ?: missingField(jsonReader, "__typename"), moneyFragment = moneyFragment)
        }

        override fun toJson(
            jsonWriter: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleValue_GetMutation.BelowAveragePrice
        ) {
            jsonWriter.name("__typename")
            StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)
            // Fragment fields follow __typename inside the same object.
            MoneyFragmentImpl_ResponseAdapter_MoneyFragment.toJson(jsonWriter,
                customScalarAdapters,
                value.moneyFragment)
        }
    }
}
