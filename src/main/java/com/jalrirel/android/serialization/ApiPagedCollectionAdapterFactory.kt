/*
 * Reads and writes an ApiPagedCollection as a plain JSON array of its items. create accepts only
 * the parameterized ApiPagedCollection type, takes its first type argument as the element class,
 * and builds a Moshi list adapter for it. Adapter hands all element work to that list adapter: on
 * read it wraps the decoded list in a new collection, and on write it emits value.items.
 */
package com.jalrirel.android.serialization

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.api.models.ApiPagedCollection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter.Factory
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

object ApiPagedCollectionAdapterFactory : Factory {

	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
		// Returning null tells Moshi this factory doesn't handle the type, so a raw
		// ApiPagedCollection or any other type falls through to later factories.
		if (type !is ParameterizedType || type.rawType != ApiPagedCollection::class.java) return null
		val genericArguments = type.actualTypeArguments
		if (genericArguments.isEmpty()) return null
		@Suppress("UNCHECKED_CAST")
		val genericClass = genericArguments[0] as Class<out ApiPagable<*>>
		return createAdapter(moshi, genericClass)
	}

	private fun <T : ApiPagable<out K>, K> createAdapter(
		moshi: Moshi,
		tClass: Class<T>
	): Adapter<T, K> {
		val listAdapter = moshi.adapter<List<T>>(
			Types.newParameterizedType(
				MutableList::class.java,
				tClass
			)
		)
		return Adapter(listAdapter)
	}

	class Adapter<T : ApiPagable<out K>, K>(
		private val listAdapter: JsonAdapter<List<T>>
	) : JsonAdapter<ApiPagedCollection<T, K>>() {
		override fun fromJson(reader: JsonReader): ApiPagedCollection<T, K>? {
			val list = listAdapter.fromJson(reader) ?: return null
			// A JSON null gives null rather than an empty collection. Otherwise the items go into
			// a new collection, so only the item list survives a round trip.
			return ApiPagedCollection<T, K>().addItems(list)
		}

		override fun toJson(writer: JsonWriter, value: ApiPagedCollection<T, K>?) {
			if (value == null) {
				writer.nullValue()
				return
			}
			listAdapter.toJson(writer, value.items)
		}
	}
}
