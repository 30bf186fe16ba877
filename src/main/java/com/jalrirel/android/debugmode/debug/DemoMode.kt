/*
 * Models the demo-scan setting as three states, and only EnabledWithCodes carries codes; the
 * helpers turn each state into an enabled flag, its codes or a label.
 */
package com.jalrirel.android.debugmode.debug

sealed class DemoMode {
    data object Disabled : DemoMode()
    data object EnabledNoCodes : DemoMode()
    data class EnabledWithCodes(val codes: DemoCodes) : DemoMode()

    fun isEnabled(): Boolean {
        return when (this) {
            is EnabledWithCodes, is EnabledNoCodes -> true
            is Disabled -> false
        }
    }

    fun extractCodes(): DemoCodes? {
        return when (this) {
            is EnabledWithCodes -> codes
            is Disabled, is EnabledNoCodes -> null
        }
    }

    /**
     * Counts stored and pending codes together, so 2 stored and 1 pending shows "Code Demo: 3
     * Set".
     */
    fun displayText(): String {
        return when (this) {
            is Disabled -> "Code Demo: Disabled"
            is EnabledWithCodes -> "Code Demo: ${codes.stored.size + codes.pending.size} Set"
            is EnabledNoCodes -> "Code Demo: No Codes"
        }
    }

    data class DemoCodes(val stored: List<String>, val pending: List<String>)
}
