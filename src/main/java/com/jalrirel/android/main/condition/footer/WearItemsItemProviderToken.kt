/*
 * Captures WearItemsItem again, in a token class apart from WearItemsItemBindToken.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.WearItemsItem

import org.kodein.type.TypeReference

class WearItemsItemProviderToken : TypeReference<WearItemsItem>()
