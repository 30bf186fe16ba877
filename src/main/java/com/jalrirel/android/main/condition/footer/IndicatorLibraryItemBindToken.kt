package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.IndicatorLibraryItem

import org.kodein.type.p_2

/**
 * Records IndicatorLibraryItem in the superclass signature, so erasure does not lose it.
 */
class IndicatorLibraryItemBindToken : p_2<IndicatorLibraryItem>()
