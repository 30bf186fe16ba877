package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Keeps the full List<ConditionFooterItem> type, element type included, past erasure.
 */
class ConditionFooterItemListProviderToken : p_2<List<ConditionFooterItem>>()
