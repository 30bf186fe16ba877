/*
 * Adapts an (index, item) key lambda into an index-only key function over items.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

private class ItemKeyFunction<T>(
    val key: (Int, T) -> Any,
    val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
