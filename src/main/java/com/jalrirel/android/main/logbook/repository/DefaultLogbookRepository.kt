/*
 * Serves a vehicle's logbook items page by page, and creates, updates and removes logs through the
 * remote API. Loaded pages are kept in an in-memory map keyed by VIN and page. A read checks that
 * map first, then the API, and writes page 1 to persistent storage. If the network call fails,
 * page 1 falls back to that stored copy. After each successful write, the on… helpers patch the
 * cached pages so that later memory reads show the change without a refetch, while network
 * failures are logged and returned as error responses.
 */
package com.jalrirel.android.main.logbook.repository

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.framework.repository.CacheableResponse
import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.framework.repository.Source
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.main.logbook.api.LogRequest
import com.jalrirel.android.main.logbook.api.LogbookApi
import com.jalrirel.android.main.logbook.models.Log
import com.jalrirel.android.main.logbook.models.LogbookItem
import com.jalrirel.android.serialization.persistance.PersistenceService
import kotlinx.coroutines.rx2.await

class DefaultLogbookRepository(
    val api: LogbookApi,
    val persistenceService: PersistenceService,
    val logger: Logger
) : LogbookRepository {

    /**
     * Key is the (VIN, page) pair, e.g. "ABC" to 2. Nothing in this class removes an entry;
     * entries are only replaced or patched.
     */
    val cachedLogbookItems = mutableMapOf<Pair<String, Int>, List<LogbookItem>>()

    override suspend fun getLogbookItems(vin: String, page: Int): CacheableResponse<List<LogbookItem>> {
        // A cached page is returned with no network call, so after its first fetch a page changes
        // only through the on… helpers.
        cachedLogbookItems[vin to page]?.let {
            return CacheableResponse.Success(it, Source.MEMORY)
        }

        return try {
            val response = api.getLogbookItems(vin, page)
                .await()
                .data

            cachedLogbookItems[vin to page] = response
            // Only page 1 is persisted, so it is also the only page that can fall back offline.
            if (page == 1) {
                persistFirstPageOfItems(vin, response)
            }

            CacheableResponse.Success(response, Source.API)
        } catch (e: NetworkException) {
            logger.e(e, "There was an issue while trying to get the logbook items for vin", vin, "page", page)
            // Other pages, or page 1 with nothing stored, end in a plain Error with no fallback
            // data.
            if (page == 1) {
                readFirstPageOfItemsFromPersistence(vin)?.let { localItems ->
                    return CacheableResponse.ErrorWithFallback(e, localItems, Source.DATABASE)
                }
            }

            CacheableResponse.Error(e)
        }
    }

    override suspend fun createLog(log: Log): Response<Log> {
        return try {
            val response = api.createLog(LogRequest(log))
                .await()
                .data

            logger.i("successfully created new log", response.id, "vin", response.vehicleVin)

            // This runs only after the API call succeeds, so a failed request leaves the cache
            // untouched.
            onCreateLog(response)
            Response.Success(response, Source.API)
        } catch (e: NetworkException) {
            logger.e(e, "There was an issue creating a log", log, "vin", log.vehicleVin)
            Response.Error(e)
        }
    }

    override suspend fun updateLog(log: Log): Response<Log> {
        return try {
            val response = api.updateLog(log.id, LogRequest(log))
                .await()
                .data

            logger.i("successfully updated log", response.id, "vin", response.vehicleVin)

            onUpdateLog(response)
            Response.Success(response, Source.API)
        } catch (e: NetworkException) {
            logger.e(e, "There was an issue while updating a log", log, "vin", log.vehicleVin)
            Response.Error(e)
        }
    }

    override suspend fun removeLog(log: Log): Response<Log> {
        return try {
            val response = api.removeLog(log.id)
                .await()
                .data

            logger.i("successfully removed log", response.id, "vin", response.vehicleVin)

            onRemoveLog(response)
            Response.Success(response, Source.API)
        } catch (e: NetworkException) {
            logger.e(e, "There was an issue while trying to remove a log", log, "vin", log.vehicleVin)
            Response.Error(e)
        }
    }

    fun getLogbookItem(log: Log): LogbookItem {
        // The ID is a prefix plus the log ID; a log with ID 42 gives "LogLogbookItem:42". The
        // reminder is null because the item wraps a log.
        return LogbookItem(
            id = "LogLogbookItem:${log.id}",
            vehicleVin = log.vehicleVin,
            type = LogbookItem.Type.LOG.value,
            occursAt = log.occurredAt,
            log = log,
            reminder = null
        )
    }

    fun onCreateLog(log: Log) {
        // the new log is appended to the cached first page, if that page is cached
        cachedLogbookItems[log.vehicleVin to 1]?.let {
            // The new item is added at the end of the list, not placed by occursAt. If page 1 is
            // not cached, nothing changes and the next fetch brings the log from the API.
            cachedLogbookItems[log.vehicleVin to 1] = it + getLogbookItem(log)
        }
    }

    /**
     * The filter copies the matching keys into a list before the loop writes the new values back.
     */
    fun onUpdateLog(log: Log) {
        // replace the matching log in every cached page of the vehicle
        cachedLogbookItems.keys.filter { it.first == log.vehicleVin }.forEach { key ->
            cachedLogbookItems[key] = cachedLogbookItems.getValue(key).map { cachedItem ->
                if (cachedItem.log?.id == log.id) {
                    getLogbookItem(log)
                } else {
                    cachedItem
                }
            }
        }
    }

    /**
     * Pages keep their keys even if they become empty.
     */
    fun onRemoveLog(log: Log) {
        // drop the matching log from every cached page of the vehicle
        cachedLogbookItems.keys.filter { it.first == log.vehicleVin }.forEach { key ->
            cachedLogbookItems[key] = cachedLogbookItems.getValue(key).filter { cachedItem ->
                cachedItem.log?.id != log.id
            }
        }
    }

    /**
     * A null result means nothing is stored, and getLogbookItems then returns no fallback.
     */
    fun readFirstPageOfItemsFromPersistence(vin: String): List<LogbookItem>? =
        persistenceService.getList(getLogbookItemsPersistenceKey(vin), LogbookItem::class.java)

    fun persistFirstPageOfItems(vin: String, items: List<LogbookItem>) =
        persistenceService.setList(getLogbookItemsPersistenceKey(vin), items, LogbookItem::class.java)


    /**
     * VIN "ABC" gives "/vehicles/ABC/logbook_items", one stored list per vehicle.
     */
    fun getLogbookItemsPersistenceKey(vin: String) = "/vehicles/$vin/logbook_items"
}
