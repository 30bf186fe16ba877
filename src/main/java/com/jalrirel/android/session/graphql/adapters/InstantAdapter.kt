package com.jalrirel.android.session.graphql.adapters

import com.jalrirel.android.logger.LogManager
import java.time.Instant
import java.time.format.DateTimeParseException
import n4.a_2
import r4.f_2
import r4.g_2

object InstantAdapter : a_2<Instant> {
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: n4.g_2
    ): Instant {
        val string = reader.s()
        return try {
            // Expects ISO-8601 instant text such as "...T10:15:30Z"; the error is logged and
            // rethrown, so the caller still sees the parse failure.
            Instant.parse(string)
        } catch (e: DateTimeParseException) {
            LogManager.getLogger("GraphQlClient").e("Failed to parse Instant: $string")
            throw e
        }
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: n4.g_2,
        value: Instant
    ) {
        // Instant.toString gives the same ISO-8601 form that fromJson parses back.
        writer.Q(value.toString())
    }
}
