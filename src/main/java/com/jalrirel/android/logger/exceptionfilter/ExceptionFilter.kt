/*
 * Contract for choosing throwables to skip; the nested Default object skips none.
 */
package com.jalrirel.android.logger.exceptionfilter

interface ExceptionFilter {
    fun shouldIgnoreException(throwable: Throwable): Boolean

    object Default: ExceptionFilter {
        override fun shouldIgnoreException(throwable: Throwable): Boolean {
            return false
        }
    }
}
