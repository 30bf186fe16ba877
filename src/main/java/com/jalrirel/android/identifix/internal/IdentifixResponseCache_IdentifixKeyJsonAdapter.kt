package com.jalrirel.android.identifix.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.k_2

import ld.l_2

import md.b_2

import ze.r_2

internal class IdentifixResponseCache_IdentifixKeyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IdentifixResponseCache.IdentifixKey>() {
    /**
     * Index 0 is vin and index 1 is code, matching the cases in fromJson.
     */
    private val options: k_2.a_2 = k_2.a_2.a("vin", "code")

    /**
     * One String adapter serves both vin and code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.d(String::class.java, r_2.b, "vin")

    override fun toString(): String = "GeneratedJsonAdapter(IdentifixResponseCache.IdentifixKey)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: k_2): IdentifixResponseCache.IdentifixKey {
        var vin: String? = null
        var code: String? = null
        reader.c()
        while (reader.k()) {
            when (reader.X(options)) {
                // A JSON null throws here, and a key that never appears throws once the object
                // ends.
                0 -> vin = stringAdapter.fromJson(reader)
                    ?: throw b_2.n("vin", "vin", reader)
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw b_2.n("code", "code", reader)
                -1 -> {
                    reader.b0()
                    reader.c0()
                }
            }
        }
        reader.f()
        // Neither field has a default, so a key always holds both a vin and a code.
        return IdentifixResponseCache.IdentifixKey(
                vin = vin ?: throw b_2.g("vin", "vin", reader),
                code = code ?: throw b_2.g("code", "code", reader))
    }

    override fun toJson(writer: l_2, value: IdentifixResponseCache.IdentifixKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("vin")
        stringAdapter.toJson(writer, value.vin)
        writer.o("code")
        stringAdapter.toJson(writer, value.code)
        writer.g()
    }
}
