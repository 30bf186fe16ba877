/*
 * Records List<ConditionFooterItem>, element type included, in a TypeReference subclass for
 * Kodein.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class ConditionFooterItemListProviderToken : TypeReference<List<ConditionFooterItem>>()
