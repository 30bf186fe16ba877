/*
 * Captures List<ConditionFooterItem>, with its element type, as a Kodein type token.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class ConditionFooterItemListBindToken : TypeReference<List<ConditionFooterItem>>()
