/*
 * Converts GooglePlayRequest to and from a JSON object with snake_case keys, using reflection only
 * for one constructor lookup. fromJson reads keys in any order into nullable locals, decoding each
 * through a per-type adapter, and keeps a bit mask of which defaulted parameters were present.
 * When both defaulted fields arrived it calls the primary constructor; otherwise it calls Kotlin's
 * synthetic defaults constructor, which is cached in constructorRef across calls. toJson writes
 * all seven keys in a fixed order.
 */
package com.jalrirel.android.inhousesubscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reflectionless [GooglePlayRequest] converter for Moshi.
 */
class GooglePlayRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GooglePlayRequest>() {
    /**
     * The position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this order, and reordering keys breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "user_id",
            "device_unique_id",
            "order_id",
            "sku",
            "token",
            "source",
            "package_name",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userId")

    /**
     * One String adapter serves all four string fields for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceUniqueId")

    private val sourceAdapter: JsonAdapter<Source> =
        moshi.adapter(Source::class.java, emptySet(), "source")

    @Volatile
    private var constructorRef: Constructor<GooglePlayRequest>? = null

    override fun fromJson(reader: JsonReader): GooglePlayRequest {
        // All 32 bits start set; a bit left set at a parameter's position tells the synthetic
        // constructor to use that parameter's default.
        var mask0 = -1
        var userId: Int? = null
        var deviceUniqueId: String? = null
        var orderId: String? = null
        var sku: String? = null
        var purchaseToken: String? = null
        var source: Source? = null
        var packageName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull at once, while an absent key is
                // caught only after the loop by missingProperty; a repeated key overwrites the
                // earlier value.
                0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId",
                    "user_id",
                    reader
                )
                1 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceUniqueId",
                    "device_unique_id",
                    reader
                )
                2 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderId",
                    "order_id",
                    reader
                )
                3 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sku",
                    "sku",
                    reader
                )
                4 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "purchaseToken",
                    "token",
                    reader
                )
                5 -> {
                    source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "source",
                        "source",
                        reader
                    )
                    // Clears bit 5 (0x20), the position of source, to mark it as supplied.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "packageName",
                        "package_name",
                        reader
                    )
                    // Clears bit 6 (0x40), the position of packageName, to mark it as supplied.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // This is -1 with bits 5 and 6 cleared, meaning both source and packageName were read, so
        // the casts below cannot fail; if only source arrived, the mask is 0xffffffdf, bit 6 stays
        // set, and the else branch runs.
        if (mask0 == 0xffffff9f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GooglePlayRequest(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty(
                    "deviceUniqueId",
                    "device_unique_id",
                    reader
                ),
                orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
                sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
                purchaseToken = purchaseToken ?: throw Util.missingProperty(
                    "purchaseToken",
                    "token",
                    reader
                ),
                source = source as Source,
                packageName = packageName as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: GooglePlayRequest::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, Source::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Passes the mask so that slots whose bits are still set receive their defaults, and
            // null for the marker parameter; source or packageName may be null here for that
            // reason, but required fields still throw missingProperty when absent.
            return localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "user_id", reader),
                deviceUniqueId ?: throw Util.missingProperty(
                    "deviceUniqueId",
                    "device_unique_id",
                    reader
                ),
                orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
                sku ?: throw Util.missingProperty("sku", "sku", reader),
                purchaseToken ?: throw Util.missingProperty("purchaseToken", "token", reader),
                source,
                packageName,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GooglePlayRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("device_unique_id")
        stringAdapter.toJson(writer, value_.deviceUniqueId)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("token")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.name("package_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.endObject()
    }

    /**
     * 45 is only the builder's starting capacity; the result is
     * "GeneratedJsonAdapter(GooglePlayRequest)".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GooglePlayRequest").append(')')
    }
}
