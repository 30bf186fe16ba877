package com.jalrirel.android.mileage.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only source and value are required; address is optional.
 */
@JsonClass(generateAdapter = true)
data class Gauge(
  @Json(name = "source")
  val source: Mileage.Source,
  @Json(name = "address")
  val address: String?,
  @Json(name = "value")
  val valueInKilometers: Int
) {
  companion object {
    /**
     * Pairs each new gauge with every old gauge that has the same source and the same non-null address.
     */
    fun matchingSet(oldGauges: List<Gauge>, newGauges: List<Gauge>): Set<Pair<Gauge, Gauge>> {
      // A new gauge yields one pair per matching old gauge. Two old gauges at address A and one
      // new gauge at A, all with the same source, give two pairs. Gauges with a null address never
      // match.
      return newGauges.fold(setOf()) { result, newGauge ->
        result + oldGauges.filter { oldGauge ->
          oldGauge.address != null &&
            oldGauge.address == newGauge.address &&
            oldGauge.source == newGauge.source
        }.map { oldGauge -> Pair(oldGauge, newGauge) }
      }
    }
  }
}
