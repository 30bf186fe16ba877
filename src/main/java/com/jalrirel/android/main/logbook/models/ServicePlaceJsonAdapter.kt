/*
 * Converts ServicePlace to and from a JSON object with the keys service, service_id and location.
 * Keys may be read in any order, and the two required ones are checked once the object ends. Enum
 * and coordinate values are handed to adapters obtained from Moshi.
 */
package com.jalrirel.android.main.logbook.models

import com.jalrirel.android.models.Coordinate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ServicePlaceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServicePlace>() {
  private val options: JsonReader.Options = JsonReader.Options.of("service", "service_id", "location")

  private val serviceAdapter: JsonAdapter<ServicePlace.Service> =
      moshi.adapter(ServicePlace.Service::class.java, emptySet(), "service")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "serviceId")

  private val nullableCoordinateAdapter: JsonAdapter<Coordinate?> =
      moshi.adapter(Coordinate::class.java, emptySet(), "location")

  override fun toString(): String = "GeneratedJsonAdapter(ServicePlace)"

  override fun fromJson(reader: JsonReader): ServicePlace {
    var service: ServicePlace.Service? = null
    var serviceId: String? = null
    var location: Coordinate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for service or service_id fails here instead of being treated as absent.
        0 -> service = serviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
            "service", reader)
        1 -> serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
            "service_id", reader)
        // location may be absent or null, and both cases leave it null.
        2 -> location = nullableCoordinateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, an object holding only service: google parses without error but throws here,
    // because service_id never appeared.
    return ServicePlace(
        service = service ?: throw Util.missingProperty("service", "service", reader),
        serviceId = serviceId ?: throw Util.missingProperty("serviceId", "service_id", reader),
        location = location
    )
  }

  override fun toJson(writer: JsonWriter, value: ServicePlace?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service")
    serviceAdapter.toJson(writer, value.service)
    writer.name("service_id")
    stringAdapter.toJson(writer, value.serviceId)
    writer.name("location")
    nullableCoordinateAdapter.toJson(writer, value.location)
    writer.endObject()
  }
}
