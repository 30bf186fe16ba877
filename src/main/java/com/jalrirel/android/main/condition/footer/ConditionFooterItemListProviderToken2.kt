/*
 * Captures the same full List<ConditionFooterItem> type as ConditionFooterItemListProviderToken,
 * in a separate class.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class ConditionFooterItemListProviderToken2 : TypeReference<List<ConditionFooterItem>>()
