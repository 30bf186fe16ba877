package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.premiumsell.PaywallClient

import org.kodein.type.p_2

/**
 * Its superType keys the PaywallClient lookup in RenlaNexItemFactory.
 */
internal class RenlaNexPaywallClientToken : p_2<PaywallClient>()
