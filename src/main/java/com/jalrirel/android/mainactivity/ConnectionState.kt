/*
 * Two states for whether a connection is available or unavailable.
 */
package com.jalrirel.android.mainactivity

internal sealed class ConnectionState {
    data object Available : ConnectionState()
    data object Unavailable : ConnectionState()
}
