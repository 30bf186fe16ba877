/*
 * Kodein type token that captures AppBilling without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.appbilling.internal.AppBilling
import org.kodein.type.TypeReference

class AppBillingTypeCapture : TypeReference<@JvmSuppressWildcards AppBilling>()
