/*
 * Fixes PaywallClient as the type argument so it can be read back at runtime.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.premiumsell.PaywallClient

import org.kodein.type.TypeReference

internal class IssueForecastPaywallClientToken : TypeReference<PaywallClient>()
