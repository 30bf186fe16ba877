/*
 * Builds a Moshi adapter for baseClass whose JSON objects carry a string discriminator naming the
 * concrete class. create sorts each class in typeMap into either a singleton object, found by
 * reflection, or a class served by the next adapter in Moshi's chain, and turns defaultType into a
 * Default case. Reading peeks ahead for the discriminator, maps it through typeMap, and then
 * returns the singleton or passes the untouched reader to that class's delegate. Writing looks up
 * the key for the value's class and puts it ahead of the delegate's fields.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import java.lang.reflect.Type

import com.squareup.moshi.JsonWriter

class GenericTypeAdapterFactory<T : Any>(
    private val baseClass: Class<T>,
    private val typeKey: String = "type",
    private val typeMap: Map<String, Class<out T>>,
    private val defaultType: Class<out T>? = null,
    private val writeTypeToJson: Boolean = true,
) : JsonAdapter.Factory {
    class Adapter<T : Any>(
        private val typeKey: String,
        private val typeMap: Map<String, Class<out T>>,
        private val delegates: Map<Class<out T>, JsonAdapter<out T>>,
        private val sealedObjectValues: Map<Class<out T>, T?>,
        private val default: Default,
        private val writeTypeToJson: Boolean,
    ) : JsonAdapter<T>() {
        override fun fromJson(jsonReader: JsonReader): T? {
            if (jsonReader.peek() == JsonReader.Token.NULL) return jsonReader.nextNull()
            // peekJson reads ahead on a copy, so jsonReader stays at the object's start and a
            // delegate later reads the whole object, type key included.
            val objectReader = jsonReader.peekJson()
            val type = readType(objectReader)
            // An unknown type string gives a null class, which misses both maps and falls through
            // to the default.
            val klass = typeMap[type]
            val sealedObject = sealedObjectValues[klass]
            if (sealedObject != null) {
                // The peeked copy did not advance jsonReader, so the object must be consumed here
                // or the enclosing reader would be left in the middle of a value.
                consumeObject(jsonReader)
                return sealedObject
            }
            val adapter = delegates[klass]
            if (adapter == null) {
                return when (default) {
                    Default.None -> throw JsonDataException("no class supplied for type $type")
                    is Default.Object -> {
                        consumeObject(jsonReader)
                        default.value as T
                    }

                    is Default.Delegate -> {
                        default.delegate.fromJson(jsonReader) as T
                    }
                }
            }
            return adapter.fromJson(jsonReader)
        }

        private fun consumeObject(jsonReader: JsonReader) {
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                jsonReader.skipName()
                jsonReader.skipValue()
            }
            jsonReader.endObject()
        }

        /**
         * Scans fields in order until one is named typeKey, so the key may appear anywhere:
         * {"r":2,"type":"circle"} skips r and returns "circle". The peeked reader is closed on
         * both paths, and a missing key throws.
         */
        private fun readType(jsonReader: JsonReader): String {
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName() == typeKey) {
                    return jsonReader.nextString().also {
                        jsonReader.close()
                    }
                }
                jsonReader.skipValue()
            }
            jsonReader.close()
            throw JsonDataException("expected type key $typeKey not found.")
        }

        @Suppress("UNCHECKED_CAST")
        override fun toJson(writer: JsonWriter, value: T?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            val valueClass = value::class.java
            // Matches the exact runtime class only, and when several keys name one class the first
            // key in the map's order is written.
            val type = typeMap.entries.firstOrNull { (_, klass) ->
                klass == valueClass
            }?.key ?: throw JsonDataException("no class supplied for type $valueClass")
            if (sealedObjectValues[valueClass] != null) {
                writeSealedValue(writer, type)
                return
            }
            val delegate = delegates[valueClass] as? JsonAdapter<T>
            if (delegate == null) {
                when (default) {
                    Default.None -> throw JsonDataException("no class supplied for type $valueClass")
                    is Default.Object -> writeSealedValue(writer, type)
                    is Default.Delegate -> writeWithDelegate(writer, value, default.delegate as JsonAdapter<T>, type)
                }
                return
            }
            writeWithDelegate(writer, value, delegate, type)
        }

        /**
         * Singletons have no fields, so they become an object holding only the type key, or {}
         * when writeTypeToJson is false.
         */
        private fun writeSealedValue(writer: JsonWriter, type: String) {
            writer.beginObject()
            if (writeTypeToJson) {
                writer.name(typeKey).value(type)
            }
            writer.endObject()
        }

        /**
         * With writeTypeToJson, a delegate writing {"r":2} yields {"type":"circle","r":2}; without
         * it the delegate's output stands alone.
         */
        private fun writeWithDelegate(writer: JsonWriter, value: T?, adapter: JsonAdapter<T>, type: String) {
            if (writeTypeToJson) {
                writer.beginObject()
                writer.name(typeKey).value(type)
                // Flatten the delegate's object into the one holding the type key. Any other
                // nesting aborts writing rather than producing misplaced output.
                val token = writer.beginFlatten()
                adapter.toJson(writer, value)
                writer.endFlatten(token)
                writer.endObject()
            } else {
                adapter.toJson(writer, value)
            }
        }
    }

    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
        // Only the exact raw baseClass matches, so parameterized types and subclasses return null
        // and Moshi tries other factories.
        val klass = type as? Class<*> ?: return null
        if (klass != baseClass) return null
        val delegates = mutableMapOf<Class<out T>, JsonAdapter<out T>>()
        val values = mutableMapOf<Class<out T>, T>()
        for (value in typeMap.values) {
            val objectValue = value.objectValue()
            if (objectValue != null) {
                values[value] = objectValue
                continue
            }
            // nextAdapter skips this factory, so each subclass gets the adapter Moshi would
            // otherwise choose.
            delegates[value] = moshi.nextAdapter(this, value, annotations)
        }
        // A singleton default is recognised only if it is also in typeMap; otherwise an adapter is
        // requested from moshi for it.
        val delegatedType = when {
            defaultType == null -> Default.None
            values[defaultType] != null -> Default.Object(values[defaultType])
            else -> moshi.adapter(defaultType).let { Default.Delegate(it) }
        }
        return Adapter<T>(
            typeKey,
            typeMap,
            delegates,
            values,
            delegatedType,
            writeTypeToJson,
        )
    }

    // Returns the singleton instance when this class is a Kotlin object.
    @Suppress("UNCHECKED_CAST")
    private fun Class<out T>.objectValue(): T? = try {
        // getField also returns public fields inherited from superclasses, so the type check
        // rejects an INSTANCE field of another type.
        getField("INSTANCE").takeIf { it.type == this }?.get(null) as T?
    } catch (e: NoSuchFieldException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: IllegalAccessException) {
        null
    }

    /**
     * Decides what happens to a class with no delegate: None throws, Object skips the input and
     * writes only the type key, and Delegate uses the given adapter.
     */
    sealed class Default {
        object None : Default()
        class Delegate<T>(val delegate: JsonAdapter<T>) : Default()
        class Object<T>(val value: T) : Default()
    }
}
