/*
 * A suspending source of sensor search results as a Flow, which may throw BluetoothException.
 */
package com.jalrirel.android.sensor

import com.jalrirel.android.exceptions.BluetoothException
import kotlinx.coroutines.flow.Flow

interface SearchResultFlowProvider {
	@Throws(BluetoothException::class)
	suspend fun getSensorSearchResultFlow(): Flow<SearchResult>
}
