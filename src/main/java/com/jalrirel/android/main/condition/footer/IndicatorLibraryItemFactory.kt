package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.IndicatorLibraryItem

import ig.p_2

import jf.k_2

import kf.h_2

/**
 * Accepts any scope context. There are no dependencies to resolve.
 */
internal object IndicatorLibraryItemFactory : h_2<IndicatorLibraryItem>(1),
	k_2<p_2<out Any>, IndicatorLibraryItem> {
	/**
	 * The scope is ignored, and every call returns a new IndicatorLibraryItem.
	 */
	override operator fun invoke(
		scope: p_2<out Any>
	): IndicatorLibraryItem = IndicatorLibraryItem()
}
