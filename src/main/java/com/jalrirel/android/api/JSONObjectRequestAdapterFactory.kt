/*
 * A Retrofit converter factory that lets services send and receive org.json JSONObject and
 * JSONArray values as raw JSON text. It returns null for any other type, so Retrofit moves on to
 * the next registered factory. Request converters serialize with toString and tag the body with a
 * UTF-8 JSON media type. Response converters read the whole body as a string and parse it.
 */
package com.jalrirel.android.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class JSONObjectRequestAdapterFactory : Converter.Factory() {

    companion object {
        /**
         * This media type is shared by both request converters; its UTF-8 charset also sets the
         * encoding toRequestBody uses.
         */
        private val mediaType = "application/json; charset=UTF-8".toMediaType()
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        return when {
            // Exact type equality is used, so subclasses and generic wrappers such as
            // List<JSONObject> are not matched.
            type == JSONObject::class.java -> {
                JSONObjectRequestConverter()
            }

            type == JSONArray::class.java -> {
                JSONArrayRequestConverter()
            }

            else -> {
                null
            }
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        return when {
            type == JSONObject::class.java -> {
                JSONObjectResponseConverter()
            }

            type == JSONArray::class.java -> {
                JSONArrayResponseConverter()
            }

            else -> {
                null
            }
        }
    }

    class JSONObjectRequestConverter : Converter<JSONObject, RequestBody> {
        override fun convert(value: JSONObject): RequestBody {
            // The compact toString form is sent, with no indentation.
            return value.toString().toRequestBody(mediaType)
        }
    }

    class JSONObjectResponseConverter : Converter<ResponseBody, JSONObject> {
        override fun convert(value: ResponseBody): JSONObject {
            // string() buffers the entire body in memory and closes it; malformed JSON makes the
            // constructor throw JSONException, which fails the call.
            return JSONObject(value.string())
        }
    }

    class JSONArrayRequestConverter : Converter<JSONArray, RequestBody> {
        override fun convert(value: JSONArray): RequestBody {
            return value.toString().toRequestBody(mediaType)
        }
    }

    class JSONArrayResponseConverter : Converter<ResponseBody, JSONArray> {
        override fun convert(value: ResponseBody): JSONArray {
            return JSONArray(value.string())
        }
    }
}
