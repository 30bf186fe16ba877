package com.jalrirel.android.utils

/**
 * Sealed class representing connectivity state.
 */
sealed class ConnectionState {
    /**
     * Data object representing Available connectivity state.
     */
    data object Available : ConnectionState()

    /**
     * Data object representing Unavailable connectivity state.
     */
    data object Unavailable : ConnectionState()
}
