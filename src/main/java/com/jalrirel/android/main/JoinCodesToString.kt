/*
 * A function value that returns the given codes string unchanged, typed as a CharSequence.
 */
package com.jalrirel.android.main

internal val joinCodesToString = fun(codes: String): CharSequence = codes
