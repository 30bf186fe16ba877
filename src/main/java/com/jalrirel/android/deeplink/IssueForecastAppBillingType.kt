/*
 * Captures plain AppBilling, so its token matches any untagged AppBilling lookup.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.appbilling.AppBilling

import org.kodein.type.TypeReference

class IssueForecastAppBillingType : TypeReference<AppBilling>()
