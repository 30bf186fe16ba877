package com.jalrirel.android.ownershipcalculator.models

import kotlin.collections.EmptySet

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import xd.u_2
import xd.w_2
import xd.z_2

import yd.e_2

class OwnershipSubCostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OwnershipSubCost>() {
    /**
     * Each name's position here is its branch number in fromJson's when, so reordering this list
     * means renumbering those branches too.
     */
    private val options: u_2 = u_2.a("title", "cost")
    private val stringAdapter: JsonAdapter<String> =
        moshi.c(String::class.java, EmptySet.x, "title")
    private val moneyAdapter: JsonAdapter<Money?> =
        moshi.c(Money::class.java, EmptySet.x, "cost")

    override fun toString(): String =
        "GeneratedJsonAdapter(OwnershipSubCost)"

    override fun fromJson(reader: w_2): OwnershipSubCost {
        var title: String? = null
        var cost: Money? = null
        reader.f()

        while (reader.hasNext()) {
            when (reader.N(options)) {
                -1 -> {
                    reader.R()
                    reader.E()
                }
                // A JSON null for title or cost throws here instead of being stored. A repeated
                // key overwrites the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw e_2.o(
                    "title",
                    "title",
                    reader
                )
                1 -> cost = moneyAdapter.fromJson(reader) ?: throw e_2.o(
                    "cost",
                    "cost",
                    reader
                )
            }
        }
        reader.o()
        // A key never seen leaves its local null, so a missing title or cost throws only here,
        // after the whole object has been read.
        return OwnershipSubCost(
            title = title ?: throw e_2.i("title", "title", reader),
            cost = cost ?: throw e_2.i("cost", "cost", reader)
        )
    }

    override fun toJson(writer: z_2, value_: OwnershipSubCost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.o("title")
        stringAdapter.toJson(writer, value_.title)
        writer.o("cost")
        moneyAdapter.toJson(writer, value_.cost)
        writer.l()
    }
}
