package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Same type argument as ConditionFooterItemListBindToken, yet a separate, distinct class.
 */
class ConditionFooterItemListBindToken2 : p_2<List<ConditionFooterItem>>()
