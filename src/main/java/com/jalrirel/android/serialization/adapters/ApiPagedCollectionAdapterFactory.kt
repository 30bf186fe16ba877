/*
 * Moshi factory that reads and writes ApiPagedCollection<T> as a plain JSON array of its items.
 * create accepts only parameterized types whose raw type is ApiPagedCollection, and returns null
 * for all others so Moshi tries other adapters. It takes the first type argument as the element
 * class and builds a List adapter for it. Adapter wraps each decoded list in a new collection and
 * writes back only its items.
 */
package com.jalrirel.android.serialization.adapters

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.api.models.ApiPagedCollection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ApiPagedCollectionAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val parameterizedType = (type as? ParameterizedType)?.takeIf { it.rawType == ApiPagedCollection::class.java && it.actualTypeArguments.isNotEmpty() } ?: return null
        val elementType = parameterizedType.actualTypeArguments[0]
        // The element type must be a plain class. A parameterized element type is not a Class, and
        // this cast then throws.
        @Suppress("UNCHECKED_CAST")
        return createAdapter(moshi, elementType as Class<ApiPagable<out Any?>>)
    }

    private fun <T : ApiPagable<out K>, K> createAdapter(moshi: Moshi, c: Class<T>): Adapter<T, K> {
        val adapter = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, c))
        return Adapter(adapter)
    }

    class Adapter<T : ApiPagable<out K>, K>(private val listAdapter: JsonAdapter<List<T>>) : JsonAdapter<ApiPagedCollection<T, K>>() {
        /**
         * If the list adapter yields null, the result is null and no collection is created.
         */
        override fun fromJson(reader: JsonReader) = listAdapter.fromJson(reader)?.let {
            ApiPagedCollection<T, K>().addItems(it)
        }

        override fun toJson(writer: JsonWriter, value: ApiPagedCollection<T, K>?) {
            if (value == null) {
                writer.nullValue()
            } else {
                listAdapter.toJson(writer, value.items)
            }
        }
    }
}
