package com.jalrirel.android.componentlibrary

/**
 * Represents the state of expansion of an expandable or collapsible element.
 * This sealed class defines two distinct states:
 * - [Automatic]: Indicates that the expansion is managed automatically.
 * - [Manual]: Indicates that the expansion is managed by an explicit callback.
 */
sealed class ExpandableState {
    data object Automatic : ExpandableState()
    /**
     * Carries both the current value and a Boolean callback, so the caller owns the expansion
     * state.
     */
    data class Manual(val callback: (Boolean) -> Unit, val isExpanded: Boolean) : ExpandableState()
}
