package com.jalrirel.android.buyparts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import okhttp3.HttpUrl

import kotlin.collections.EmptySet

class Product_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Product.Image>() {
    /**
     * Index order here must match the when branches below, 0 for tiny through 4 for huge.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
            "tiny",// 0
            "small",// 1
            "medium",// 2
            "large",// 3
            "huge"// 4
    )

    /**
     * All five sizes are non-null HttpUrl, so this one adapter handles every field.
     */
    private val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.d(HttpUrl::class.java, EmptySet.b, "tiny")

    override fun fromJson(reader: JsonReader): Product.Image {
        var tiny: HttpUrl? = null
        var small: HttpUrl? = null
        var medium: HttpUrl? = null
        var large: HttpUrl? = null
        var huge: HttpUrl? = null

        reader.c()
        while (reader.k()) {
            when (reader.X(options)) {
                // Any size given as JSON null throws here, because no field of Image is optional.
                // A repeated key keeps its last value.
                0 -> tiny = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.n("tiny", "tiny", reader)
                1 -> small = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.n("small", "small", reader)
                2 -> medium = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.n("medium", "medium", reader)
                3 -> large = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.n("large", "large", reader)
                4 -> huge = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.n("huge", "huge", reader)
                -1 -> { // Unknown name, skip it.
                    reader.b0()
                    reader.c0()
                }
            }
        }
        reader.f()
        // An Image missing any size throws instead of being built partly; an object with only tiny
        // and small fails on medium first, since arguments are checked in order.
        return Product.Image(
                tiny ?: throw Util.g("tiny", "tiny", reader),
                small ?: throw Util.g("small", "small", reader),
                medium ?: throw Util.g("medium", "medium", reader),
                large ?: throw Util.g("large", "large", reader),
                huge ?: throw Util.g("huge", "huge", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Product.Image?) {
        // Null is refused, so nullable values need the adapter wrapped first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.o("tiny")
        httpUrlAdapter.toJson(writer, value_.tiny)
        writer.o("small")
        httpUrlAdapter.toJson(writer, value_.small)
        writer.o("medium")
        httpUrlAdapter.toJson(writer, value_.medium)
        writer.o("large")
        httpUrlAdapter.toJson(writer, value_.large)
        writer.o("huge")
        httpUrlAdapter.toJson(writer, value_.huge)
        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Product.Image)"
}
