/*
 * Implements SerializationService on a supplied Moshi instance. Each call builds an adapter for
 * the given class, or for List<T>, then converts. The nullSafe wrapper turns JSON null into null,
 * and serializeNulls writes null properties instead of omitting them.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiSerializationService(private val moshi: Moshi) : SerializationService {
    override fun <T> serialize(o: T, c: Class<T>) = moshi.adapter(c)
            .nullSafe()
            .serializeNulls()
            .toJson(o)

    override fun <T> deserialize(json: String, c: Class<T>): T? = moshi.adapter(c)
            .nullSafe()
            .serializeNulls()
            .fromJson(json)

    override fun <T> serializeList(list: List<T>, c: Class<T>): String {
        // List<T> loses T at runtime, so the parameterized type lets Moshi pick the element
        // adapter.
        val type = Types.newParameterizedType(List::class.java, c)
        return moshi.adapter<List<T>>(type)
                .nullSafe()
                .serializeNulls()
                .toJson(list)
    }

    override fun <T> deserializeList(json: String, c: Class<T>): List<T>? {
        val type = Types.newParameterizedType(List::class.java, c)
        return moshi.adapter<List<T>>(type)
                .nullSafe()
                .serializeNulls()
                .fromJson(json)
    }
}
