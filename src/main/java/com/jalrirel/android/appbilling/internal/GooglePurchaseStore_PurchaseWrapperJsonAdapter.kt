/*
 * Converts a GooglePurchaseStore.PurchaseWrapper to and from a JSON object with two string fields,
 * originalJson and signature, using Moshi. Both fields go through one String adapter that is taken
 * from the Moshi instance at construction. Reading matches keys against a prebuilt options table
 * and skips keys it does not know. It fails if either field is null or absent. Writing always
 * emits both fields in a fixed order.
 */
package com.jalrirel.android.appbilling.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GooglePurchaseStore_PurchaseWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePurchaseStore.PurchaseWrapper>() {
    /**
     * The index order matters: selectName returns 0 for originalJson and 1 for signature, and the
     * when branches in fromJson rely on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originalJson", "signature")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "originalJson")

    public override fun toString(): String = "GeneratedJsonAdapter(GooglePurchaseStore.PurchaseWrapper)"

    public override fun fromJson(reader: JsonReader): GooglePurchaseStore.PurchaseWrapper {
        var originalJson: String? = null
        var signature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra fields in
            // stored JSON don't fail the read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    originalJson = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is only caught
                    // after endObject.
                    if (originalJson == null) {
                        throw Util.unexpectedNull("originalJson", "originalJson", reader)
                    }
                }
                1 -> {
                    signature = stringAdapter.fromJson(reader)
                    if (signature == null) {
                        throw Util.unexpectedNull("signature", "signature", reader)
                    }
                }
            }
        }
        reader.endObject()
        return GooglePurchaseStore.PurchaseWrapper(
            originalJson = originalJson ?: throw Util.missingProperty("originalJson", "originalJson", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GooglePurchaseStore.PurchaseWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalJson")
        stringAdapter.toJson(writer, value_.originalJson)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.endObject()
    }
}
