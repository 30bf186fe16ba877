/*
 * Maps ZoneId to and from its id string. Parse failures from ZoneId.of are rethrown as
 * JsonDataException that quotes the input.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.time.DateTimeException
import java.time.ZoneId

@Suppress("unused")
object ZoneIdAdapter {

    @FromJson
    fun fromJson(json: String) : ZoneId {
        return try {
            ZoneId.of(json)
        } catch (e: DateTimeException) {
            throw JsonDataException("invalid zone id: $json", e)
        }
    }

    @ToJson
    fun toJson(zoneId: ZoneId) : String {
        return zoneId.id
    }
}
