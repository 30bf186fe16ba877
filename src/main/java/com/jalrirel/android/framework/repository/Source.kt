/*
 * Where a cached response's value came from: the API, memory or the database.
 */
package com.jalrirel.android.framework.repository

enum class Source {
    API,
    MEMORY,
    DATABASE
}
