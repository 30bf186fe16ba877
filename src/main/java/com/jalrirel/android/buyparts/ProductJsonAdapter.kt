/*
 * Converts Product to and from a JSON object by hand, one key at a time. The options table maps
 * each JSON key to a branch index. The per-type adapter fields are built once from the Moshi
 * instance, and they read and write each value. fromJson gathers values into nullable locals and
 * builds the Product only after the whole object is read, so a null value for a required key fails
 * at once, while a missing required key fails only at the end. toJson writes all ten keys in one
 * fixed order.
 */
package com.jalrirel.android.buyparts

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import okhttp3.HttpUrl


class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",// 0
            "site",// 1
            "title",// 2
            "brand",// 3
            "detail_url",// 4
            "reviews_url",// 5
            "images",// 6
            "original_price",// 7
            "price",// 8
            "max_quantity"// 9
    )

    /**
     * One adapter serves both id and max_quantity, since both are plain Int values.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val siteAdapter: JsonAdapter<Product.Site> = moshi.adapter(Product.Site::class.java, emptySet(), "site")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This has the same String type as stringAdapter, but its result is never null-checked, which
     * is what lets brand stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")
    /**
     * Shared by detail_url and reviews_url.
     */
    private val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.adapter(HttpUrl::class.java, emptySet(), "detailUrl")
    private val listOfImageAdapter = moshi.adapter<List<Product.Image>>(
            Types.newParameterizedType(List::class.java, Product.Image::class.java), emptySet(), "images")
    private val nullableMoneyAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java, emptySet(), "originalPrice")
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "price")

    /**
     * A key that appears twice keeps its last value, because each branch simply reassigns the
     * local.
     */
    override fun fromJson(reader: JsonReader): Product {
        var id: Int? = null
        var site: Product.Site? = null
        var title: String? = null
        var brand: String? = null
        var detailUrl: HttpUrl? = null
        var reviewsUrl: HttpUrl? = null
        var images: List<Product.Image>? = null
        var originalPrice: Money? = null
        var price: Money? = null
        var maxQuantity: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> site = siteAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("site", "site", reader)
                2 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                // Unlike the required keys, there is no null check here: whatever the adapter
                // returns is kept, and an absent key also leaves brand null.
                3 -> brand = nullableStringAdapter.fromJson(reader)
                4 -> detailUrl = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("detailUrl", "detail_url", reader)
                5 -> reviewsUrl = httpUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reviewsUrl", "reviews_url", reader)
                6 -> images = listOfImageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "images", reader)
                // Kept without a null check, like brand, so original_price may be absent or null.
                7 -> originalPrice = nullableMoneyAdapter.fromJson(reader)
                8 -> price = moneyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                9 -> maxQuantity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxQuantity", "max_quantity", reader)
                -1 -> { // Unknown name, skip it.
                    // selectName leaves an unknown name unread, so both the name and its value,
                    // even a nested object, must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in declared order, so the first missing key is the one
        // reported: for {"id":1,"title":"t"} the error names site, not price.
        return Product(
                id ?: throw Util.missingProperty("id", "id", reader),
                site ?: throw Util.missingProperty("site", "site", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                brand,
                detailUrl ?: throw Util.missingProperty("detailUrl", "detail_url", reader),
                reviewsUrl ?: throw Util.missingProperty("reviewsUrl", "reviews_url", reader),
                images ?: throw Util.missingProperty("images", "images", reader),
                originalPrice,
                price ?: throw Util.missingProperty("price", "price", reader),
                maxQuantity ?: throw Util.missingProperty("maxQuantity", "max_quantity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            // A null Product is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("site")
        siteAdapter.toJson(writer, value_.site)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        // The brand and original_price keys are written even when their value is null; how that
        // null comes out is left to the nullable adapters and the writer.
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("detail_url")
        httpUrlAdapter.toJson(writer, value_.detailUrl)
        writer.name("reviews_url")
        httpUrlAdapter.toJson(writer, value_.reviewsUrl)
        writer.name("images")
        listOfImageAdapter.toJson(writer, value_.images)
        writer.name("original_price")
        nullableMoneyAdapter.toJson(writer, value_.originalPrice)
        writer.name("price")
        moneyAdapter.toJson(writer, value_.price)
        writer.name("max_quantity")
        intAdapter.toJson(writer, value_.maxQuantity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Product)"
}
