/*
 * Converts a Shop to and from a JSON object whose keys are snake_case, such as image_url and
 * review_count. At construction the adapter asks the Moshi instance for one child adapter per
 * value type. Both directions hand each field to those child adapters, so the nested address,
 * hours and location objects are handled by whatever adapters Moshi resolves for ShopAddress,
 * HoursOfOperation and LatLng. Reading collects fields into local nullable variables in any key
 * order. It builds the Shop only after the whole object has been consumed, and throws if a
 * required field is absent or null.
 */
package com.jalrirel.android.repairpalscheduling

import com.jalrirel.android.repairpalscheduling.Shop.HoursOfOperation
import com.jalrirel.android.repairpalscheduling.Shop.ShopAddress
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import okhttp3.HttpUrl

internal class ShopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shop>() {
    /**
     * Key names that selectName matches in fromJson. A name's position in this list is the index
     * the when branches switch on, so reordering the list without renumbering those branches would
     * send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "image_url",
        "address",
        "phone_number",
        "distance",
        "appointment_url",
        "rating",
        "review_count",
        "hours",
        "location",
    )

    /**
     * Shared by id and distance. The trailing "id" label is only the field name Moshi reports if
     * no adapter can be found.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * One adapter serves both image_url and appointment_url.
     */
    private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter(
        HttpUrl::class.java, emptySet(), "imageUrl",
    )

    private val shopAddressAdapter: JsonAdapter<ShopAddress> = moshi.adapter(
        ShopAddress::class.java, emptySet(), "address",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "phoneNumber",
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "rating",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "reviewCount",
    )

    private val hoursOfOperationAdapter: JsonAdapter<HoursOfOperation> = moshi.adapter(
        HoursOfOperation::class.java, emptySet(), "hours",
    )

    private val latLngAdapter: JsonAdapter<LatLng> = moshi.adapter(
        LatLng::class.java, emptySet(), "location",
    )

    /**
     * Writes all eleven keys in a fixed order, whatever order they were read in.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Shop?,
    ) {
        // A null Shop is rejected instead of written as JSON null, so a caller that may pass null
        // needs the nullSafe wrapper named in the message.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image_url")
        nullableHttpUrlAdapter.toJson(writer, value_.imageUrl)
        writer.name("address")
        shopAddressAdapter.toJson(writer, value_.address)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("distance")
        intAdapter.toJson(writer, value_.distance)
        writer.name("appointment_url")
        nullableHttpUrlAdapter.toJson(writer, value_.appointmentUrl)
        writer.name("rating")
        nullableDoubleAdapter.toJson(writer, value_.rating)
        writer.name("review_count")
        nullableIntAdapter.toJson(writer, value_.reviewCount)
        writer.name("hours")
        hoursOfOperationAdapter.toJson(writer, value_.hours)
        writer.name("location")
        latLngAdapter.toJson(writer, value_.location)
        writer.endObject()
    }

    /**
     * Each recognized key overwrites its local variable, so a repeated key keeps its last value.
     * For example, an object with no "hours" key is read to its end and then fails through
     * missingProperty, whereas "hours": null fails through unexpectedNull the moment that value is
     * read.
     */
    override fun fromJson(reader: JsonReader): Shop {
        var id: Int? = null
        var name: String? = null
        var imageUrl: HttpUrl? = null
        var address: ShopAddress? = null
        var phoneNumber: String? = null
        var distance: Int? = null
        var appointmentUrl: HttpUrl? = null
        var rating: Double? = null
        var reviewCount: Int? = null
        var hours: HoursOfOperation? = null
        var location: LatLng? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id", "id", reader,
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name", "name", reader,
                )
                // Optional fields (image_url, phone_number, appointment_url, rating, review_count)
                // accept JSON null and stay null when their key never appears.
                2 -> imageUrl = nullableHttpUrlAdapter.fromJson(reader)
                3 -> address = shopAddressAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "address", "address", reader,
                )
                4 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                5 -> distance = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "distance", "distance", reader,
                )
                6 -> appointmentUrl = nullableHttpUrlAdapter.fromJson(reader)
                7 -> rating = nullableDoubleAdapter.fromJson(reader)
                8 -> reviewCount = nullableIntAdapter.fromJson(reader)
                9 -> hours = hoursOfOperationAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "hours", "hours", reader,
                )
                10 -> location = latLngAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "location", "location", reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name is skipped first.
                    // The value is then discarded whole, including any nested object or array, so
                    // extra keys never break parsing.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks, so those checks see every key wherever
        // it appeared.
        reader.endObject()
        // Required values are checked in argument order. If several are missing, the error names
        // the first of id, name, address, distance, hours and location.
        return Shop(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            imageUrl = imageUrl,
            address = address ?: throw missingProperty("address", "address", reader),
            phoneNumber = phoneNumber,
            distance = distance ?: throw missingProperty("distance", "distance", reader),
            appointmentUrl = appointmentUrl,
            rating = rating,
            reviewCount = reviewCount,
            hours = hours ?: throw missingProperty("hours", "hours", reader),
            location = location ?: throw missingProperty("location", "location", reader),
        )
    }

    /**
     * Capacity 26 is the exact length: 21 characters of "GeneratedJsonAdapter(", 4 of "Shop" and 1
     * for ")".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Shop").append(')')
    }
}
