/*
 * Swaps keys and values; with duplicate values, the last entry's key wins.
 */
package com.jalrirel.android.extensions

fun <K, V> Map<K, V>.invert(): Map<V, K> {
    return map { it.value to it.key }.toMap()
}
