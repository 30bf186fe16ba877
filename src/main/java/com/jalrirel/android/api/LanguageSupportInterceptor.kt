package com.jalrirel.android.api

import android.content.Context
import com.jalrirel.android.utils.AndroidCurrentLocaleProvider
import com.jalrirel.android.utils.MileageFormatter
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Currency
import java.util.Locale

/**
 * Tells the API the user's language and local preferences on every request: the device's language,
 * and the country, currency and distance unit that the user chose. All are read again for each
 * request, so a change of setting applies to the next call.
 */
class LanguageSupportInterceptor(
    context: Context,
    private val localePreferencesProvider: LocalePreferencesProvider,
) : Interceptor {

    private val localeProvider = AndroidCurrentLocaleProvider(context.applicationContext)

    /**
     * The user's choices that the API answers in.
     */
    interface LocalePreferencesProvider {
        fun getCurrency(): Currency
        fun getCountry(): String
        fun getDistanceUnit(): MileageFormatter.Unit
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept-Language", localeProvider.currentLocale.toLanguageTag())
            .header("X-Country", localePreferencesProvider.getCountry())
            .header("X-Currency", localePreferencesProvider.getCurrency().currencyCode)
            .header("X-Distance-Unit", localePreferencesProvider.getDistanceUnit().name.lowercase(Locale.ROOT))
            .build()
        return chain.proceed(request)
    }
}
