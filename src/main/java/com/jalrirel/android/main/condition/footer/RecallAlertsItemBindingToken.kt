package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.RecallAlertsItem

import org.kodein.type.p_2

/**
 * Fixes RecallAlertsItem as its type argument.
 */
internal class RecallAlertsItemBindingToken : p_2<RecallAlertsItem>()
