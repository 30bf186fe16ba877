/*
 * Reads and writes Product.Image as a JSON object holding five image URLs, one per size. All five
 * keys are required and non-null. Every value goes through one shared HttpUrl adapter, so any URL
 * conversion rules come from that adapter. fromJson collects values until the object ends and then
 * builds the Image, and toJson writes the sizes in order from tiny to huge.
 */
package com.jalrirel.android.buyparts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import okhttp3.HttpUrl


class Product_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Product.Image>() {
    /**
     * Each name's position is the index that fromJson switches on, so reordering names here means
     * reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "tiny",// 0
            "small",// 1
            "medium",// 2
            "large",// 3
            "huge"// 4
    )

    private val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.adapter(HttpUrl::class.java, emptySet(), "tiny")

    override fun fromJson(reader: JsonReader): Product.Image {
        var tiny: HttpUrl? = null
        var small: HttpUrl? = null
        var medium: HttpUrl? = null
        var large: HttpUrl? = null
        var huge: HttpUrl? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a size throws immediately, naming both the Kotlin property and
                // the JSON key.
                0 -> tiny = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tiny", "tiny", reader)
                1 -> small = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("small", "small", reader)
                2 -> medium = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("medium", "medium", reader)
                3 -> large = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("large", "large", reader)
                4 -> huge = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("huge", "huge", reader)
                -1 -> { // Unknown name, skip it.
                    // An unrecognized size key, say "xl", is skipped together with its value, so
                    // extra sizes in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject; if only tiny and small were sent,
        // the error names medium.
        return Product.Image(
                tiny ?: throw Util.missingProperty("tiny", "tiny", reader),
                small ?: throw Util.missingProperty("small", "small", reader),
                medium ?: throw Util.missingProperty("medium", "medium", reader),
                large ?: throw Util.missingProperty("large", "large", reader),
                huge ?: throw Util.missingProperty("huge", "huge", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Product.Image?) {
        // A null Image is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tiny")
        httpUrlAdapter.toJson(writer, value_.tiny)
        writer.name("small")
        httpUrlAdapter.toJson(writer, value_.small)
        writer.name("medium")
        httpUrlAdapter.toJson(writer, value_.medium)
        writer.name("large")
        httpUrlAdapter.toJson(writer, value_.large)
        writer.name("huge")
        httpUrlAdapter.toJson(writer, value_.huge)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Product.Image)"
}
