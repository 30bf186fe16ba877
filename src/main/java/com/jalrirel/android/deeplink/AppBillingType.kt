/*
 * Captures the AppBilling type so Kodein lookups can build its token.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.appbilling.AppBilling

import org.kodein.type.TypeReference

class AppBillingType : TypeReference<AppBilling>()
