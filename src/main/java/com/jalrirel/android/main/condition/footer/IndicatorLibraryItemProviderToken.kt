package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.IndicatorLibraryItem

import org.kodein.type.p_2

/**
 * Same type argument as IndicatorLibraryItemBindToken; the two classes stay distinct.
 */
class IndicatorLibraryItemProviderToken : p_2<IndicatorLibraryItem>()
