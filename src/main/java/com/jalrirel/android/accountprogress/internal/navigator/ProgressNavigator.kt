/*
 * Empty internal marker interface that every navigator class in this package implements.
 */
package com.jalrirel.android.accountprogress.internal.navigator

internal interface ProgressNavigator
