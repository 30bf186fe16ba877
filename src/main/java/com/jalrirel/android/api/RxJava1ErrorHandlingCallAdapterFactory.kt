package com.jalrirel.android.api

import com.jalrirel.android.api.models.ApiResponse.Error
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException

import java.io.EOFException
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.Completable
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers


class RxJava1ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Every call created by this factory subscribes on the io scheduler.
     */
    private val original = RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Null means the stock factory cannot adapt this type, so Retrofit moves on to the next
        // factory.
        return original.get(returnType, annotations, retrofit)?.let {
            RxCallAdapterWrapper(retrofit, it)
        }
    }

    // Wrap the call adapter to provide the ApiException.
    class RxCallAdapterWrapper<R>(private val retrofit: Retrofit,
                                  private val wrapped: CallAdapter<R, *>) :
            CallAdapter<R, Any> {

        override fun responseType() = wrapped.responseType()!!

        // The stock adapter gives a Single or a Completable for those declared return types and an
        // Observable for the rest; each keeps its kind.
        override fun adapt(call: Call<R>): Any =
                when (val adapted = wrapped.adapt(call)) {
                    is Single<*> -> adapted.onErrorResumeNext { Single.error<Nothing>(convertIfApiException(it)) }
                    is Completable -> adapted.onErrorResumeNext { Completable.error(convertIfApiException(it)) }
                    else -> (adapted as Observable<*>)
                        .onErrorResumeNext {
                            // The stream still ends in error; only the error object is swapped for
                            // its converted form.
                            Observable.error<Nothing>(convertIfApiException(it))
                        }
                }

        // Converts Retrofit HttpExceptions to matching ApiException (from response errorBody)
        private fun convertIfApiException(e: Throwable): Throwable {
            // A body that failed to map is passed on unchanged, not reported as a network failure.
            if (e is JsonDataException) return e

            // Failures with no HTTP error body, such as I/O errors, become NetworkException.
            val body = (e as? HttpException)?.response()?.errorBody() ?: return NetworkException(e)

            return parseException(e, body)
        }

        // Attempts to parse server error response from passed body.
        // Returns any error thrown while parsing.
        private fun parseException(e: Throwable, body: ResponseBody): Throwable =
                try { retrofit
                        .responseBodyConverter<Error>(Error::class.java, arrayOf())
                        .convert(body)
                        ?.error
                        ?.toException(e)
                        ?: RuntimeException("Un-convertible response body", e) }
                catch (ignored: JsonEncodingException) { NetworkException(e) }
                catch (ignored: EOFException) { NetworkException(e) }
                catch (e: Throwable) { e }
    }
}
