package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.WearItemsItem

import org.kodein.type.p_2

/**
 * Records WearItemsItem in the superclass signature, so erasure does not lose it.
 */
class WearItemsItemBindToken : p_2<WearItemsItem>()
