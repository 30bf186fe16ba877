/*
 * Picks how Retrofit turns a response body into a value. JSONObject and JSONArray targets are
 * decoded by Moshi. Every other type is returned unread as a successful response that wraps the
 * body's InputStream.
 */
package com.jalrirel.android.scanpdf.internal

import com.jalrirel.android.api.models.ApiResponse
import com.squareup.moshi.Moshi
import java.io.InputStream
import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ScanPdfConverterFactory(private val moshi: Moshi) : Converter.Factory() {
    /**
     * Because this is a getter, each access builds a new MoshiConverterFactory over the same Moshi
     * instance.
     */
    private val moshiConverter get() = MoshiConverterFactory.create(moshi)
    private fun Type.isJson() = this == JSONObject::class.java || this == JSONArray::class.java
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Anything that isn't a JSON type is handed back as the raw PDF stream
        return if (type.isJson()) moshiConverter.responseBodyConverter(type, annotations, retrofit)
        else PdfResponseBodyConverter
    }

    object PdfResponseBodyConverter : Converter<ResponseBody, ApiResponse.Normal<out InputStream>> {
        override fun convert(value: ResponseBody): ApiResponse.Normal<InputStream> {
            // The status is always SUCCESS here. The stream is still backed by the live response
            // body, so it must be read before the body is closed.
            return ApiResponse.Normal(ApiResponse.Status.SUCCESS, value.byteStream())
        }
    }
}
