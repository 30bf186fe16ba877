/*
 * Models logbook entries as three sealed kinds (Log, CodesCleared and Scan), each with a start
 * instant and an optional end instant, so callers can switch over them exhaustively. The companion
 * builds a fixed sample list. Log.Type maps its constants to display labels and parcels them by
 * constant name.
 */
package com.jalrirel.android.logbookapi.models

import android.os.Parcel
import android.os.Parcelable

import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.models.Money

import kotlinx.parcelize.Parcelize

import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Every subtype is a data class, so equals and hashCode cover the private properties too, such as
 * id.
 */
sealed class LogbookItem {
	abstract val startDate: Instant
	abstract val endDate: Instant?

	companion object {
		// Instants are built fresh on each call: start dates of now, now plus 10 days twice, and
		// now plus 40 days. The Log's type comes from toString, so it holds the label Maintenance
		// & Repair.
		fun samples(): List<LogbookItem> {
			return listOf(

				CodesCleared(
					id = 1,
					startDate = Instant.now(),
					endDate = null,
					count = 2
				),
				Scan(
					id = 2,
					startDate = Instant.now().plus(10, ChronoUnit.DAYS),
					endDate = null,
					count = 2,
					codes = listOf("P0123"),
					scanGeneration = ScanGeneration.legacy,
					scanId = 1,
					occurredAt = Instant.now()
				),
				Scan(
					id = 2,
					startDate = Instant.now().plus(10, ChronoUnit.DAYS),
					endDate = null,
					count = 2,
					codes = listOf(),
					scanGeneration = ScanGeneration.legacy,
					scanId = 1,
					occurredAt = Instant.now()
				),
				Log(
					id = 3,
					startDate = Instant.now().plus(40, ChronoUnit.DAYS),
					endDate = null,
					logId = 1,
					cost = null,
					type = Log.Type.MAINTENANCE_AND_REPAIR.toString(),
					notes = null,
					occurredAt = Instant.now(),
					serviceTypes = null,
					imageUrl = ""
				)
			)
		}
	}

	data class Log(
		private val id: Int,
		override val startDate: Instant,
		override val endDate: Instant?,
		val logId: Int,
		val cost: Money?,
		val type: String,
		val notes: String?,
		val occurredAt: Instant,
		val serviceTypes: List<String>?,
		val imageUrl: String?
	) :
		LogbookItem() {
		companion object

		@Parcelize
		enum class Type(val value: String) : Parcelable {
			MAINTENANCE_AND_REPAIR("Maintenance & Repair"),
			GAS("Gas"),
			CAR_WASH("Car Wash"),
			FINES("Fines"),
			PARKING("Parking"),
			REGISTRATION("Registration"),
			TOLLS("Tolls"),

			OTHER("Other");

			/**
			 * Returns the label, so string conversion gives Car Wash rather than CAR_WASH.
			 */
			override fun toString(): String = value

			// What the Parcelize compiler plugin would generate (it is not in this build): the
			// constant travels by its name.
			override fun describeContents(): Int = 0

			/**
			 * Writes the constant name, not the label, because createFromParcel reads it back with
			 * valueOf.
			 */
			override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

			companion object CREATOR : Parcelable.Creator<Type> {
				// A null string fails the non-null assertion, and a name with no matching constant
				// makes valueOf throw IllegalArgumentException.
				override fun createFromParcel(source: Parcel): Type = valueOf(source.readString()!!)
				override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
			}
		}
	}

	data class CodesCleared(
		private val id: Int,
		override val startDate: Instant,
		override val endDate: Instant?,
		private val count: Int
	) :
		LogbookItem()

	data class Scan(
		private val id: Int,
		override val startDate: Instant,
		override val endDate: Instant?,
		val count: Int,
		val codes: List<String>,
		val scanGeneration: ScanGeneration,
		val scanId: Int,
		private val occurredAt: Instant
	) :
		LogbookItem()
}
