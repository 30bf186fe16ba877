package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.RecallAlertsItem

import org.kodein.type.p_2

/**
 * Records RecallAlertsItem as the superclass type argument, readable at runtime despite erasure.
 */
class RecallAlertsItemBindToken : p_2<RecallAlertsItem>()
