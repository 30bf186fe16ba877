/*
 * Wraps Retrofit's stock RxJava 3 adapter so that failed API calls reach subscribers as converted
 * errors. get asks the stock factory for an adapter and wraps any it returns in
 * ErrorMappingAdapter, whose adapt adds onErrorResumeNext to whichever of the five stream kinds
 * comes back. Each error then goes through convertIfApiException, which hands HTTP errors that
 * have an error body to parseException, to be read as the server's Error model.
 */
package com.jalrirel.android.api

import com.jalrirel.android.api.models.ApiResponse.Error
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.io.EOFException
import java.lang.reflect.Type

/**
 * The RxJava 3 counterpart of [RxJava2ErrorHandlingCallAdapterFactory]: the stock adapter, whose
 * errors become [NetworkException] or the server's [com.jalrirel.android.api.models.ApiException].
 */
class RxJava3ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Calls made through these streams are subscribed on the io scheduler, so the network request
     * never runs on the subscriber's thread.
     */
    private val original = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A null result means the stock factory cannot adapt this return type, so Retrofit goes on
        // to its next factory.
        return original.get(returnType, annotations, retrofit)?.let {
            @Suppress("UNCHECKED_CAST")
            ErrorMappingAdapter(retrofit, it as CallAdapter<Any, Any>)
        }
    }

    // Wraps the stock adapter and keeps its stream kind; only the error is swapped for its
    // converted form.
    class ErrorMappingAdapter<R>(private val retrofit: Retrofit, private val wrapped: CallAdapter<R, Any>) :
        CallAdapter<R, Any> {

        override fun responseType(): Type = wrapped.responseType()

        /**
         * Any other stream kind is returned as it is, and its errors are not converted.
         */
        override fun adapt(call: Call<R>): Any =
            when (val adapted = wrapped.adapt(call)) {
                is Flowable<*> -> adapted.onErrorResumeNext { Flowable.error(convertIfApiException(retrofit, it)) }
                is Observable<*> -> adapted.onErrorResumeNext { Observable.error(convertIfApiException(retrofit, it)) }
                is Single<*> -> adapted.onErrorResumeNext { Single.error(convertIfApiException(retrofit, it)) }
                is Maybe<*> -> adapted.onErrorResumeNext { Maybe.error(convertIfApiException(retrofit, it)) }
                is Completable -> adapted.onErrorResumeNext { Completable.error(convertIfApiException(retrofit, it)) }
                else -> adapted
            }
    }

    companion object {
        // Converts Retrofit HttpExceptions to matching ApiException
        // using server error response.
        private fun convertIfApiException(retrofit: Retrofit, e: Throwable): Throwable {
            // The reply was read but did not fit the model, so this error is passed on unchanged
            // rather than reported as a network failure.
            if (e is JsonDataException) return e

            // Errors that are not HttpException, such as I/O failures and timeouts, and HTTP
            // errors without an error body become NetworkException.
            val body = (e as? HttpException)?.response()?.errorBody()
                ?: return NetworkException(e)

            return parseException(retrofit, e, body)
        }

        // Attempts to parse server error response from passed body.
        // Returns any error thrown while parsing.
        private fun parseException(retrofit: Retrofit, e: Throwable, body: ResponseBody): Throwable =
            try {
                // If the body converts to null or carries no error, a RuntimeException with the
                // HTTP error as its cause is returned instead.
                retrofit
                    .responseBodyConverter<Error>(Error::class.java, arrayOf())
                    .convert(body)
                    ?.error
                    ?.toException(e)
                    ?: RuntimeException("Un-convertible response body", e)
            } catch (ignored: JsonEncodingException) {
                // A body that is not valid JSON could not be read, so the call counts as a network
                // failure.
                NetworkException(e)
            } catch (ignored: EOFException) {
                NetworkException(e)
            } catch (e: Throwable) {
                // This catch parameter shadows the outer e, so any other parsing failure is
                // returned in place of the HTTP error.
                e
            }
    }
}
