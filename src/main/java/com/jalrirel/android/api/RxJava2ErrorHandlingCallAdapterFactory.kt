/*
 * Wraps the stock RxJava2 Retrofit adapter so that reactive calls report failures as converted
 * errors instead of raw HTTP or transport exceptions. get asks the stock factory for an adapter,
 * then picks a wrapper by the raw return type. Each wrapper passes adapt and responseType to the
 * stock adapter and adds onErrorResumeNext. All five wrappers use convertIfApiException in the
 * companion, which turns a failure into a pass-through, a NetworkException or a parsed server
 * error.
 */
package com.jalrirel.android.api

import com.jalrirel.android.api.models.ApiResponse.Error
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

import java.io.EOFException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxJava2ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Built with the io scheduler, so adapted calls subscribe there; for return types it does not
     * support it returns null, which makes get return null too.
     */
    private val original = RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io())

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        return original.get(returnType, annotations, retrofit)?.let {
            // For Single<User> the raw type is Single; a plain Completable is not a
            // ParameterizedType, so returnType itself is compared.
            val rawType = (returnType as? ParameterizedType)?.rawType ?: returnType

            // Reached only after the stock factory accepted the type; any accepted type outside
            // these five makes get throw IllegalArgumentException.
            when (rawType) {
                Flowable::class.java -> FlowableAdapterWrapper(retrofit, it)
                Observable::class.java -> ObservableAdapterWrapper(retrofit, it)
                Single::class.java -> SingleAdapterWrapper(retrofit, it)
                Maybe::class.java -> MaybeAdapterWrapper(retrofit, it)
                Completable::class.java -> CompletableAdapterWrapper(retrofit, it)
                else -> throw IllegalArgumentException("Unable to convert $returnType")
            }
        }
    }

    // Wrap Flowable-kind calls to provide ApiExceptions.
    class FlowableAdapterWrapper<R>(val retrofit: Retrofit,
                                    private val wrapped: CallAdapter<R, *>) :
            CallAdapter<R, Flowable<*>> {

        /**
         * Delegated so Retrofit decodes a success body into the same type the stock adapter
         * expects.
         */
        override fun responseType() = wrapped.responseType()!!

        override fun adapt(call: Call<R>): Flowable<*> =
                (wrapped.adapt(call) as Flowable<*>)
                        .onErrorResumeNext(Function {
                            // Only the error path changes: items and completion pass through, and
                            // each error is replaced by its converted Throwable.
                            Flowable.error<Nothing>(convertIfApiException(retrofit, it))
                        })
    }

    // Wrap Observable-kind calls to provide ApiExceptions.
    class ObservableAdapterWrapper<R>(val retrofit: Retrofit,
                                      private val wrapped: CallAdapter<R, *>) :
            CallAdapter<R, Observable<*>> {

        override fun responseType() = wrapped.responseType()!!

        override fun adapt(call: Call<R>): Observable<*> =
                (wrapped.adapt(call) as Observable<*>)
                        .onErrorResumeNext(Function {
                            Observable.error<Nothing>(convertIfApiException(retrofit, it))
                        })
    }

    // Wrap Single-kind calls to provide ApiExceptions.
    class SingleAdapterWrapper<R>(val retrofit: Retrofit,
                                  private val wrapped: CallAdapter<R, *>) :
            CallAdapter<R, Single<*>> {

        override fun responseType() = wrapped.responseType()!!

        override fun adapt(call: Call<R>): Single<*> =
                (wrapped.adapt(call) as Single<*>)
                        .onErrorResumeNext(Function {
                            Single.error<Nothing>(convertIfApiException(retrofit, it))
                        })
    }

    // Wrap Maybe-kind calls to provide ApiExceptions.
    class MaybeAdapterWrapper<R>(val retrofit: Retrofit,
                                 private val wrapped: CallAdapter<R, *>) :
            CallAdapter<R, Maybe<*>> {

        override fun responseType() = wrapped.responseType()!!

        override fun adapt(call: Call<R>): Maybe<*> =
                (wrapped.adapt(call) as Maybe<*>)
                        .onErrorResumeNext(Function {
                            // An empty Maybe still completes empty; only errors are replaced.
                            Maybe.error<Nothing>(convertIfApiException(retrofit, it))
                        })
    }

    // Wrap Completable-kind calls to provide ApiExceptions.
    class CompletableAdapterWrapper<R>(val retrofit: Retrofit,
                                       private val wrapped: CallAdapter<R, *>) :
            CallAdapter<R, Completable> {

        override fun responseType() = wrapped.responseType()!!

        override fun adapt(call: Call<R>): Completable =
                (wrapped.adapt(call) as Completable)
                        .onErrorResumeNext(io.reactivex.functions.Function {
                            // Completable carries no items, so the converted error is its only
                            // change.
                            Completable.error(convertIfApiException(retrofit, it))
                        })
    }

    /**
     * Holds no state; each wrapper passes its own Retrofit so the error body is decoded with that
     * instance's converters.
     */
    companion object {
        // Converts Retrofit HttpExceptions to matching ApiException
        // using server error response.
        private fun convertIfApiException(retrofit: Retrofit, e: Throwable): Throwable {
            // A JsonDataException, as Moshi raises for a body that does not match the model, is
            // returned as it is, not wrapped.
            if (e is JsonDataException) return e

            // A non-HTTP failure, such as an IOException, or an HttpException without an error
            // body becomes a NetworkException that wraps the cause.
            val body = (e as? HttpException)?.response()?.errorBody()
                    ?: return NetworkException(e)

            // The body is decoded as Error, and a non-null error field goes to toException with
            // the HttpException, whose result is returned; a null result or field gives a
            // RuntimeException. Malformed JSON or an empty body (EOFException) gives a
            // NetworkException, and any other parse failure is returned itself.
            return parseException(retrofit, e, body)
        }

        // Attempts to parse server error response from passed body.
        // Returns any error thrown while parsing.
        private fun parseException(retrofit: Retrofit, e: Throwable, body: ResponseBody): Throwable =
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
