/*
 * Moshi JSON adapter for BooleanWrapper that reads and writes an object with a single yayOrNay
 * boolean. fromJson walks the object's names and matches each against a one-entry options table,
 * skipping any name it does not know. toJson writes the one field through the boolean adapter
 * obtained from Moshi. A null field or a missing field makes reading throw.
 */
package com.jalrirel.android.issueforecastui.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
internal class DisclaimerDialogHelper_BooleanWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<DisclaimerDialogHelper.BooleanWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("yayOrNay")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, kotlin.collections.emptySet(), "yayOrNay")

    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("DisclaimerDialogHelper.BooleanWrapper")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): DisclaimerDialogHelper.BooleanWrapper {
        var yayOrNay: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for yayOrNay and -1 for any other name.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. An absent field is only caught later, when
                // the object is built.
                0 -> yayOrNay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yayOrNay", "yayOrNay", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"yayOrNay":false} yields BooleanWrapper(false), {"x":1,"yayOrNay":true}
        // yields BooleanWrapper(true), and {} throws a missing-property error.
        return DisclaimerDialogHelper.BooleanWrapper(
            yayOrNay = yayOrNay ?: throw Util.missingProperty("yayOrNay", "yayOrNay", reader)
        )
    }

    /**
     * Null values are rejected here, so writing a nullable value needs the adapter wrapped with
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: DisclaimerDialogHelper.BooleanWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("yayOrNay")
        booleanAdapter.toJson(writer, value_.yayOrNay)
        writer.endObject()
    }
}
