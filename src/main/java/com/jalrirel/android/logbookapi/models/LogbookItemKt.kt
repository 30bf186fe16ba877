/*
 * Converts GraphQL logbook fragments into LogbookItem models, and Money into a GraphQL MoneyInput.
 * toInternal branches on itemType and reads the nested payload for that kind. It returns null when
 * that payload is absent or the type is unknown, so callers must handle nulls.
 */
@file:JvmName("LogbookItemKt")

package com.jalrirel.android.logbookapi.models

import com.jalrirel.android.graphqlapi.internal.fragment.LogbookFragment
import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.jalrirel.android.graphqlapi.internal.type.LogbookItemEnum
import com.jalrirel.android.graphqlapi.internal.type.MoneyInput
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.models.Money
import com.jalrirel.android.models.toInternal

fun LogbookFragment.toInternal(): LogbookItem? {
	return when (this.itemType) {

		LogbookItemEnum.scan -> {
			// A scan item without its scan payload gives null, not a Scan with default values.
			val data = this.scan ?: return null
			LogbookItem.Scan(
				id = this.id,
				startDate = this.startDate,
				endDate = this.endDate,
				count = this.count,
				codes = data.codes,
				scanGeneration = data.scanGeneration.toScanGeneration(),
				scanId = data.scanId,
				occurredAt = data.occurredAt
			)
		}

		LogbookItemEnum.custom_log -> {
			// The kind string is passed through without going through Log.Type, so type can hold
			// any value the server sends.
			val data = this.customLog?.customLogFragment ?: return null
			LogbookItem.Log(
				id = this.id,
				startDate = this.startDate,
				endDate = this.endDate,
				logId = data.id,
				cost = data.cost?.moneyFragment?.toInternal(),
				type = data.kind,
				notes = data.notes,
				occurredAt = data.occurredAt,
				serviceTypes = data.serviceTypes,
				imageUrl = data.url
			)
		}

		// Codes-cleared entries use only top-level fields and never return null.
		LogbookItemEnum.codes_cleared -> {

			LogbookItem.CodesCleared(
				id = this.id,
				startDate = this.startDate,
				endDate = this.endDate,
				count = this.count
			)
		}

		LogbookItemEnum.UNKNOWN__ -> null
	}
}

/**
 * This is a when expression over every constant, so adding a Generation constant fails to compile
 * until it is mapped here.
 */
fun Generation.toScanGeneration(): ScanGeneration {
	return when (this) {
		Generation.omni -> ScanGeneration.omni
		Generation.legacy -> ScanGeneration.legacy
		Generation.UNKNOWN__ -> ScanGeneration.UNKNOWN__
	}
}

fun Money.toGraphQl(): MoneyInput {
	return MoneyInput(
		amount = amount,
		currency = currency.currencyCode
	)
}
