/*
 * Captures the same List<ConditionFooterItem> type as ConditionFooterItemListBindToken, in its own
 * class.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class ConditionFooterItemListBindToken2 : TypeReference<List<ConditionFooterItem>>()
