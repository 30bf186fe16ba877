/*
 * Captures IndicatorLibraryItem in a token class apart from IndicatorLibraryItemBindToken, for
 * Kodein type lookup.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.IndicatorLibraryItem

import org.kodein.type.TypeReference

class IndicatorLibraryItemProviderToken : TypeReference<IndicatorLibraryItem>()
