/*
 * Converts IssueForecast to and from JSON with Moshi. fromJson reads the object's keys in any
 * order and matches each one by its index in options. It hands each value to a typed adapter that
 * the constructor fetches once from the Moshi instance, and it skips unknown keys. Once the object
 * is closed, it checks that all four required properties were seen. toJson writes the same four
 * keys in a fixed order, and IssueContent goes through the adapter Moshi resolves for that class.
 */
package com.jalrirel.android.issueforecast.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
internal class IssueForecastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IssueForecast>() {
    /**
     * selectName returns a position in this list (display_name 0, mileages 1, values 2,
     * issue_content 3), and the when branches in fromJson depend on it. Reordering this list
     * without changing those branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "display_name",
            "mileages",
            "values",
            "issue_content",
        )

    /**
     * The last argument is a property name that Moshi uses only in error messages if it can't
     * create the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "displayName",
        )

    /**
     * A parameterized type needs a boxed element, so javaObjectType turns Int into Integer and
     * gives List<Integer>.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "mileages",
        )

    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Float::class.javaObjectType,
            ),
            emptySet(),
            "values",
        )

    private val issueContentAdapter: JsonAdapter<IssueForecast.IssueContent> =
        moshi.adapter(
            IssueForecast.IssueContent::class.java,
            emptySet(),
            "issueContent",
        )

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("IssueForecast").append(')') }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): IssueForecast {
        // Each property starts as null, which lets the code tell a missing key (caught after the
        // loop) apart from an explicit JSON null (rejected at once in its branch).
        var displayName: String? = null
        var mileages: List<Int>? = null
        var values: List<Float>? = null
        var issueContent: IssueForecast.IssueContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because every
            // branch simply assigns its property.
            when (reader.selectName(options)) {
                // For example, {"display_name": null} throws unexpectedNull here, before the rest
                // of the object is read.
                0 -> {
                    // display_name
                    displayName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "displayName",
                                "display_name",
                                reader,
                            )
                }
                1 -> {
                    // mileages
                    mileages =
                        listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "mileages",
                                "mileages",
                                reader,
                            )
                }
                2 -> {
                    // values
                    values =
                        listOfFloatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "values",
                                "values",
                                reader,
                            )
                }
                3 -> {
                    // issue_content
                    issueContent =
                        issueContentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "issueContent",
                                "issue_content",
                                reader,
                            )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key needs both calls: skipName consumes the name and skipValue
                    // consumes its whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required properties are checked, so a missing
        // key is reported only after every key in the object has been scanned.
        reader.endObject()
        // The checks run in argument order, so when several keys are missing, only the first one
        // (display_name before mileages, and so on) appears in the exception.
        return IssueForecast(
            displayName =
                displayName
                    ?: throw Util.missingProperty("displayName", "display_name", reader),
            mileages = mileages ?: throw Util.missingProperty("mileages", "mileages", reader),
            values = values ?: throw Util.missingProperty("values", "values", reader),
            issueContent =
                issueContent
                    ?: throw Util.missingProperty(
                        "issueContent",
                        "issue_content",
                        reader,
                    ),
        )
    }

    /**
     * All four keys are always written in this order, whatever order they had in the input.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: IssueForecast?,
    ) {
        // A null value is rejected outright; a caller that needs to write null must use the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("mileages")
        listOfIntAdapter.toJson(writer, value_.mileages)
        writer.name("values")
        listOfFloatAdapter.toJson(writer, value_.values)
        writer.name("issue_content")
        issueContentAdapter.toJson(writer, value_.issueContent)
        writer.endObject()
    }
}
