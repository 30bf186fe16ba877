/*
 * Captures IndicatorLibraryItem, from the items subpackage, as a Kodein type token kept at
 * runtime.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.IndicatorLibraryItem

import org.kodein.type.TypeReference

class IndicatorLibraryItemBindToken : TypeReference<IndicatorLibraryItem>()
