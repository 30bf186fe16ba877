package com.jalrirel.android.api

import com.jalrirel.android.logger.Logger
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each API call to [logger]: the request line, then the status, URL and time of its answer.
 * Headers and bodies are left out, so tokens and personal data never reach the log.
 */
class ApiLogger(logger: Logger) :
    Interceptor by (HttpLoggingInterceptor { logger.d(it) }.apply { level = HttpLoggingInterceptor.Level.BASIC })
