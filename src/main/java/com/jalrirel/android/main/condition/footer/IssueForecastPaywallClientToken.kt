package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.premiumsell.PaywallClient

import org.kodein.type.p_2

/**
 * Its superType keys the PaywallClient lookup in IssueForecastItemFactory.
 */
internal class IssueForecastPaywallClientToken : p_2<PaywallClient>()
