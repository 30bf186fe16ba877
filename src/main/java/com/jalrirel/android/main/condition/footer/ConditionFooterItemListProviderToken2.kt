package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Same type argument as ConditionFooterItemListProviderToken, yet a separate, distinct class.
 */
class ConditionFooterItemListProviderToken2 : p_2<List<ConditionFooterItem>>()
