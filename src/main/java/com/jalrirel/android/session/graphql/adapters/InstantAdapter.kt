/*
 * Converts a GraphQL scalar between ISO-8601 text and java.time.Instant for Apollo. Reading parses
 * the next JSON string, and writing emits Instant.toString().
 */
package com.jalrirel.android.session.graphql.adapters

import com.jalrirel.android.logger.LogManager
import java.time.Instant
import java.time.format.DateTimeParseException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object InstantAdapter : Adapter<Instant> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
    ): Instant {
        val string = reader.nextString()!!
        return try {
            Instant.parse(string)
        } catch (e: DateTimeParseException) {
            LogManager.getLogger("GraphQlClient").e("Failed to parse Instant: $string")
            throw e
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        value: Instant
    ) {
        writer.value(value.toString())
    }
}
