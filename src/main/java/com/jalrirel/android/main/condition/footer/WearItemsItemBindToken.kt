/*
 * Captures WearItemsItem, from the items subpackage, as a runtime Kodein type token.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.WearItemsItem

import org.kodein.type.TypeReference

class WearItemsItemBindToken : TypeReference<WearItemsItem>()
