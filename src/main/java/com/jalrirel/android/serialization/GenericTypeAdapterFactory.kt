/*
 * Builds a Moshi adapter for one base class whose JSON objects carry a type key naming the
 * concrete subtype. create splits the subtypes into two groups: singleton instances, for Kotlin
 * object declarations, and delegate adapters. It also picks a fallback from defaultType. On read,
 * Adapter finds the key's value in a peeked copy of the reader. It then either skips the object
 * and returns the singleton, or hands the untouched reader to the delegate. Writing reverses this
 * and adds the key unless writeTypeToJson is false.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter.Factory
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * A JSONAdapterFactory that works with polymorphism or generics.
 *
 * @param baseClass the base class.
 * @param typeKey the type key.
 * @param subtypes the map of type keys to types.
 */

abstract class GenericTypeAdapterFactory<T : Any>(
	private val baseClass:Class<T>,
	private val typeKey:String="type",
	subtypes:Map<String,Class<out T>>,
	private val defaultType:Class<out T>? =null,
	private val writeTypeToJson:Boolean=true
): Factory {
	private val typeMap:Map<String,Class<out T>> =subtypes

	/**
	 * Fallback for type values with no delegate or singleton. None makes reading throw, Delegate
	 * decodes with the default class's adapter, and Object returns its singleton after skipping
	 * the object.
	 */
	sealed class Default {
		object None:Default()
		class Delegate<T>(val delegate: JsonAdapter<*>):Default()
		class Object<T>(val value:T):Default()
	}


	/**
	 * Kotlin object declarations expose a public static INSTANCE field of their own class. The
	 * type check rejects an INSTANCE of another type. A class without such a field yields null, so
	 * it gets a delegate adapter instead.
	 */
	private fun getObjectValue(c:Class<out T>):T? {
		return try {
			@Suppress("UNCHECKED_CAST")
			c.getField("INSTANCE").takeIf { it.type==c}?.get(null) as? T
		} catch (ignored:NoSuchFieldException) {
			null
		} catch ( ignored:IllegalArgumentException) {
			null
		} catch ( ignored:IllegalAccessException) {
			null
		}
	}


	override fun create(type:Type, annotations:Set<Annotation>, moshi:Moshi):JsonAdapter<*>? {
		// Matches only the raw base class itself, so subtypes and parameterized types are left to
		// other factories.
		if (type as? Class<*> !=baseClass) return null
		val delegateAdapters=mutableMapOf<Class<out T>,JsonAdapter<*>>()
		val singletonInstances=mutableMapOf<Class<out T>,T>()
		// nextAdapter skips this factory and those before it, so each subtype gets the adapter
		// Moshi would otherwise build for it. A class listed under several keys keeps one map
		// entry.
		typeMap.values.forEach { c->
			val obj =getObjectValue(c)
			if (obj !=null) {
				singletonInstances[c]=obj
			} else delegateAdapters[c]=moshi.nextAdapter<Any>(this,c,annotations)
		}
		// defaultType is looked up only among the singletons, so it counts as an object only if it
		// also appears in typeMap. Otherwise moshi.adapter builds an adapter for it.
		val defaultSerializer=when {
			defaultType ==null -> Default.None
			singletonInstances[defaultType] !=null -> Default.Object(singletonInstances[defaultType])
			else -> Default.Delegate<T>(moshi.adapter(defaultType))
		}
		return Adapter(typeKey, typeMap, delegateAdapters, singletonInstances, defaultSerializer, writeTypeToJson)
	}

	class Adapter<T : Any>(
		private val typeKey:String,
		typeMap:Map<String,Class<out T>>,
		delegates:Map<Class<out T>,JsonAdapter<*>>,
		sealedObjectValues:Map<Class<out T>,T>,
		private val default:Default,
		private val writeTypeToJson:Boolean
	):JsonAdapter<T>() {
		private val typeMap:Map<String,Class<out T>> =typeMap
		private val delegates:Map<Class<out T>,JsonAdapter<*>> =delegates
		private val sealedObjectValues:Map<Class<out T>,T> =sealedObjectValues

		private fun consumeObject(jsonReader:JsonReader) {
			jsonReader.beginObject()
			while (jsonReader.hasNext()) {
				jsonReader.skipName()
				jsonReader.skipValue()
			}
			jsonReader.endObject()
		}

		/**
		 * Scans fields in order, skipping the others, and returns the first value under typeKey;
		 * for example {"id":1,"type":"circle"} gives circle. The reader is closed on both paths,
		 * and nextString throws if the value is neither a string nor a number.
		 */
		private fun readType(jsonReader:JsonReader):String {
			jsonReader.beginObject()
			while (jsonReader.hasNext()) {
				val nextName=jsonReader.nextName()
				if (nextName==typeKey) {
					return jsonReader.nextString().also {
						jsonReader.close()
					}
				} else {
					jsonReader.skipValue()
				}
			}
			jsonReader.close()
			throw JsonDataException("expected type key $typeKey not found.")
		}

		/**
		 * A singleton is written as an object holding only the type key, or as {} when
		 * writeTypeToJson is false.
		 */
		private fun writeSealedValue(writer:JsonWriter, typeValue:String) {
			writer.beginObject()
			if (writeTypeToJson) {
				writer.name(typeKey)
				writer.value(typeValue)
			}
			writer.endObject()
		}

		@Suppress("UNCHECKED_CAST")
		private fun writeWithDelegate(writer:JsonWriter, value: T, delegate: JsonAdapter<T>, typeValue:String) {
			when {
				writeTypeToJson -> {
					writer.beginObject()
					writer.name(typeKey)
					writer.value(typeValue)
					// Only an empty or non-empty array or object may be flattened into; beginFlatten
					// throws "Nesting problem." otherwise. Setting the flatten level to the current
					// depth makes the delegate's object merge into the one already open, e.g.
					// {"type":"x","a":1}. The old level is restored for outer writes.
					val flattenToken=writer.beginFlatten()
					delegate.toJson(writer, value)
					writer.endFlatten(flattenToken)
					writer.endObject()
				}
				else -> {
					delegate.toJson(writer,value)
				}
			}
		}

		override fun fromJson(jsonReader:JsonReader):T? {
			if (jsonReader.peek()==JsonReader.Token.NULL) return jsonReader.nextNull<T>()
			// The type key is read from a copy so the original reader still starts at the object.
			val typeValue=readType(jsonReader.peekJson())
			// A value missing from typeMap gives a null class, which skips both lookups below and
			// falls through to the default.
			val initialValueClass=typeMap[typeValue]
			val initialObjectValue=initialValueClass?.let { sealedObjectValues[it] }
			if (initialObjectValue !=null) {
				consumeObject(jsonReader)
				return initialObjectValue
			}
			return when (val initialDelegate=initialValueClass?.let { delegates[it] }) {
				null -> when (val b=default) {
					is Default.None -> throw JsonDataException("no class supplied for type $typeValue")
					is Default.Delegate<*> -> {
						@Suppress("UNCHECKED_CAST")
						b.delegate.fromJson(jsonReader) as T
					}
					is Default.Object<*> -> {
						consumeObject(jsonReader)
						@Suppress("UNCHECKED_CAST")
						return b.value as T
					}
				}
				else -> {
					@Suppress("UNCHECKED_CAST")
					initialDelegate.fromJson(jsonReader) as T?
				}
			}
		}

		override fun toJson(writer:JsonWriter, value:T?) {
			if (value==null) {
				writer.nullValue()
				return
			}
			val c=value.javaClass
			// Lookup is by exact runtime class against typeMap's values, so an unlisted class,
			// even a subclass of a listed one, throws before the default is consulted. If one
			// class sits under several keys, the first entry wins.
			val typeValue:String=typeMap.entries.firstOrNull { it.value ==c }?.key ?:throw JsonDataException("no class supplied for type $c" )
			val initialObjectValue=sealedObjectValues[c]
			if (initialObjectValue !=null) {
				writeSealedValue(writer,typeValue)
				return
			}
			when (val initialDelegate=delegates[c]) {
				null -> when (val b=default) {
					is Default.None -> throw JsonDataException("no class supplied for type $c")
					is Default.Delegate<*> -> {
						@Suppress("UNCHECKED_CAST")
						writeWithDelegate(writer, value, b.delegate as JsonAdapter<T>,typeValue)
					}
					is Default.Object<*> -> writeSealedValue(writer, typeValue)
				}
				else -> {
					@Suppress("UNCHECKED_CAST")
					writeWithDelegate(writer, value, initialDelegate as JsonAdapter<T>,typeValue)
				}
			}
		}
	}
}
