/*
 * Replaces any replacement at the same position with the new one, placed last.
 */
package com.jalrirel.android.wearitems.internal.repository.wiperwear

import com.jalrirel.android.wearitems.models.WiperReplacement

internal fun List<WiperReplacement>.plusUnique(
    replacement: WiperReplacement
): List<WiperReplacement> = filterNot { it.position == replacement.position } + replacement
