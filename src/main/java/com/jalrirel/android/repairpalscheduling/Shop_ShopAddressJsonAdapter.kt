/*
 * Converts Shop.ShopAddress to and from a JSON object keyed address1, address2, city,
 * province_code, zip, country_code and display_address. Only address2 may be null or absent, and
 * it goes through its own nullable string adapter; the other six fields share one non-null string
 * adapter. Reading collects values into locals in any key order, skips unknown keys, and builds
 * the ShopAddress only once the object is closed. Any required field that is missing or null
 * aborts the read with an error naming both the Kotlin property and the JSON key.
 */
package com.jalrirel.android.repairpalscheduling

import com.jalrirel.android.repairpalscheduling.Shop.ShopAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class Shop_ShopAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopAddress>() {
    /**
     * The when branches in fromJson depend on this order, from 0 for address1 to 6 for
     * display_address.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address1",
        "address2",
        "city",
        "province_code",
        "zip",
        "country_code",
        "display_address",
    )

    /**
     * Used by all six required string fields in both directions. The addressLine1 label is only
     * the field name Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "addressLine1",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "addressLine2",
    )

    /**
     * Writes all seven keys in this fixed order, no matter what order they were read in.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ShopAddress?,
    ) {
        // A null address is refused; wrap the adapter with nullSafe to allow writing JSON null.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("address1")
        stringAdapter.toJson(writer, value_.addressLine1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value_.addressLine2)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("province_code")
        stringAdapter.toJson(writer, value_.provinceCode)
        writer.name("zip")
        stringAdapter.toJson(writer, value_.zip)
        writer.name("country_code")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("display_address")
        stringAdapter.toJson(writer, value_.displayAddress)
        writer.endObject()
    }

    /**
     * Each key overwrites its local variable, so a repeated key keeps its last value. For example,
     * an object lacking address2 yields addressLine2 = null. One lacking zip is read to its end
     * and then throws missingProperty for zip, while "zip": null throws unexpectedNull at once.
     */
    override fun fromJson(reader: JsonReader): ShopAddress {
        var addressLine1: String? = null
        var addressLine2: String? = null
        var city: String? = null
        var provinceCode: String? = null
        var zip: String? = null
        var countryCode: String? = null
        var displayAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> addressLine1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "addressLine1",
                    "address1",
                    reader,
                )
                // address2 is the one field with no null check, because the constructor accepts
                // null for it.
                1 -> addressLine2 = nullableStringAdapter.fromJson(reader)
                2 -> city = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "city", "city", reader,
                )
                // The error passes the property name and the JSON key separately because they
                // differ here: provinceCode versus province_code.
                3 -> provinceCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "provinceCode",
                    "province_code",
                    reader,
                )
                4 -> zip = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "zip", "zip", reader,
                )
                5 -> countryCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "countryCode",
                    "country_code",
                    reader,
                )
                6 -> displayAddress = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "displayAddress",
                    "display_address",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key's value whole, including any nested object or
                    // array, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so when several are missing the error
        // names the first of address1, city, province_code, zip, country_code and display_address.
        return ShopAddress(
            addressLine1 = addressLine1 ?: throw missingProperty(
                "addressLine1",
                "address1",
                reader,
            ),
            addressLine2 = addressLine2,
            city = city ?: throw missingProperty("city", "city", reader),
            provinceCode = provinceCode ?: throw missingProperty(
                "provinceCode",
                "province_code",
                reader,
            ),
            zip = zip ?: throw missingProperty("zip", "zip", reader),
            countryCode = countryCode ?: throw missingProperty(
                "countryCode",
                "country_code",
                reader,
            ),
            displayAddress = displayAddress ?: throw missingProperty(
                "displayAddress",
                "display_address",
                reader,
            ),
        )
    }

    /**
     * 38 is 21 characters of "GeneratedJsonAdapter(", plus 16 of "Shop.ShopAddress", plus 1 for
     * ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Shop.ShopAddress").append(')')
    }
}
