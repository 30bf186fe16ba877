/*
 * Pairs a wiper position with its localized label for use as a picker item. Equals and hashCode
 * both use the position and the label, so two items match only when both agree.
 */
package com.jalrirel.android.wiperspage.internal.compose

import com.jalrirel.android.wearitems.models.WiperReplacement

internal class InternalWiperPosition(
    val position: WiperReplacement.Position,
    private val displayName: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternalWiperPosition) return false

        if (position != other.position) return false
        if (displayName != other.displayName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }

    /**
     * Returns just the label, so anything that prints an item shows its localized name.
     */
    override fun toString(): String {
        return displayName
    }
}
