/*
 * Contract for reading a vehicle's logbook items page by page and for creating, updating and
 * removing logs. Reads return a CacheableResponse that can carry fallback data; writes return a
 * plain Response.
 */
package com.jalrirel.android.main.logbook.repository

import com.jalrirel.android.framework.repository.CacheableResponse
import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.main.logbook.models.Log
import com.jalrirel.android.main.logbook.models.LogbookItem

interface LogbookRepository {
    suspend fun getLogbookItems(vin: String, page: Int): CacheableResponse<List<LogbookItem>>
    suspend fun createLog(log: Log): Response<Log>
    suspend fun updateLog(log: Log): Response<Log>
    suspend fun removeLog(log: Log): Response<Log>
}
