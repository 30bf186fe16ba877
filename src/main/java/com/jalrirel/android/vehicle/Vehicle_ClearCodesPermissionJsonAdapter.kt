/*
 * Converts Vehicle.ClearCodesPermission to and from JSON with Moshi. It maps the snake_case keys
 * granted_at and expires_at to the grantedAt and expiresAt properties. Both timestamps go through
 * one Instant adapter taken from the Moshi instance, so that instance decides how instants are
 * parsed and written. All three fields are required on read.
 */
package com.jalrirel.android.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

internal class Vehicle_ClearCodesPermissionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Vehicle.ClearCodesPermission>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "granted_at", "expires_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * Serves both timestamp fields; the name passed is grantedAt even though expiresAt uses the same
   * adapter.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "grantedAt")

  override fun fromJson(reader: JsonReader): Vehicle.ClearCodesPermission {
    var id: Int? = null
    var grantedAt: Instant? = null
    var expiresAt: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        // Errors report the Kotlin property name first and the JSON key second, for example
        // grantedAt and granted_at.
        1 -> {
          grantedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantedAt",
              "granted_at", reader)
        }
        2 -> {
          expiresAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
              "expires_at", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object carrying only id and granted_at throws missingProperty for expiresAt.
    return Vehicle.ClearCodesPermission(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        grantedAt = grantedAt ?: throw Util.missingProperty("grantedAt", "granted_at", reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Vehicle.ClearCodesPermission?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    // Keys are written in snake_case to match what fromJson expects, so the output reads back
    // through this adapter.
    writer.name("granted_at")
    instantAdapter.toJson(writer, value_.grantedAt)

    writer.name("expires_at")
    instantAdapter.toJson(writer, value_.expiresAt)

    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Vehicle.ClearCodesPermission").append(')')
  }
}
