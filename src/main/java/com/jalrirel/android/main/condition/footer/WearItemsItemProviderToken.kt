package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.WearItemsItem

import org.kodein.type.p_2

/**
 * Same type argument as WearItemsItemBindToken; the two classes stay distinct.
 */
class WearItemsItemProviderToken : p_2<WearItemsItem>()
