/*
 * Marker interface with no members, so implementers have nothing to provide.
 */
package com.jalrirel.android.accountprogress

interface AccountProgressUpdateService
