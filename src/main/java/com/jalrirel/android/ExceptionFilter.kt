/*
 * Declares one check that reports whether a given throwable should be ignored.
 */
package com.jalrirel.android

interface ExceptionFilter {
	fun shouldIgnoreException(throwable: Throwable): Boolean
}
