/*
 * One logbook entry: its id, count, item type and start time are always present, while its end
 * time, custom log and scan may be null.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.jalrirel.android.graphqlapi.internal.type.LogbookItemEnum
import com.apollographql.apollo.api.Fragment.Data
import java.time.Instant

data class LogbookFragment(
    val count: Int,
    val customLog: CustomLog?,
    val endDate: Instant?,
    val id: Int,
    val itemType: LogbookItemEnum,
    val scan: Scan?,
    val startDate: Instant,
) : Data {
    /**
     * __typename holds the concrete GraphQL type name sent alongside the custom log's fragment
     * data.
     */
    data class CustomLog(
        val __typename: String,
        val customLogFragment: CustomLogFragment,
    )

    data class Scan(
        val codes: List<String>,
        val occurredAt: Instant,
        val scanGeneration: Generation,
        val scanId: Int,
    )
}
