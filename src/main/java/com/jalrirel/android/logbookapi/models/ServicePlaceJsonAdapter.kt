/*
 * Converts ServicePlace to and from a JSON object with the keys service, service_id and location,
 * handing each value to a delegate adapter taken from the Moshi instance passed in. Reading
 * accepts the keys in any order, keeps each value in a nullable local and skips unknown keys. The
 * ServicePlace is built only after endObject, so a key that is present with a null value throws at
 * once, while a key that never appears throws a missing-property error. Writing emits the three
 * keys in a fixed order and rejects a null value.
 */
package com.jalrirel.android.logbookapi.models

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServicePlaceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServicePlace>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list without changing those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service", "service_id", "location")

    private val serviceAdapter: JsonAdapter<ServicePlace.Service> = moshi.adapter<ServicePlace.Service>(ServicePlace.Service::class.java, emptySet(), "service")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "serviceId")

    private val latLngAdapter: JsonAdapter<LatLng> = moshi.adapter<LatLng>(LatLng::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): ServicePlace {
        var service: ServicePlace.Service? = null
        var serviceId: String? = null
        var location: LatLng? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> service = serviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service", "service", reader)
                1 -> serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId", "service_id", reader)
                2 -> location = latLngAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServicePlace(
            service = service ?: throw Util.missingProperty("service", "service", reader),
            serviceId = serviceId ?: throw Util.missingProperty("serviceId", "service_id", reader),
            location = location ?: throw Util.missingProperty("location", "location", reader)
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
        latLngAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the length of the built text: 21 characters for the prefix, 12 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ServicePlace").append(')')
    }
}
