/*
 * Decodes a four-byte big-endian odometer value, divides it by ten and converts kilometres to
 * miles, logging each step. It returns null when fewer than four bytes arrive.
 */
package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.utils.MeasurementUnit
import com.jalrirel.android.utils.UnitConverter
import kotlin.math.pow

class OdometerParser(private val logger: Logger) : ParsedResponsePidParser<Int?>() {
  override val expectedDataSize = 0..4

  override fun parseDataBytes(bytes: ByteArray): Int? {
    if (bytes.isEmpty()) {
      logger.i("✈️ ODO Test: Empty Data")
      return null
    }
    // Masking with 255 reads each byte as 0..255 instead of a signed value.
    val a = bytes.getOrNull(0)?.toInt()?.and(255)
    val b = bytes.getOrNull(1)?.toInt()?.and(255)
    val c = bytes.getOrNull(2) ?.toInt()?.and(255)
    val d = bytes.getOrNull(3) ?.toInt()?.and(255)
    if (a == null || b == null || c == null || d == null) {
      logger.i("✈️ ODO Test: One or more values were null")
      return null
    } else {
      logger.i("🚀 ODO Test: A $a")
      logger.i("🚀 ODO Test: B $b")
      logger.i("🚀 ODO Test: C $c")
      logger.i("🚀 ODO Test: D $d")
    }

    // Weight A, B and C by 2^24, 2^16 and 2^8
    val av = ((2.0.pow(24)) * a).toInt()
    val bv = ((2.0.pow(16)) * b).toInt()
    val cv = ((2.0.pow(8)) * c).toInt()
    logger.i("🚀 ODO Test: Av $av")
    logger.i("🚀 ODO Test: Bv $bv")
    logger.i("🚀 ODO Test: Cv $cv")
    // With bytes 0x00 0x01 0x86 0xA0 the sum is 100000, and integer division by ten gives 10000 km
    // before conversion.
    val result = (av + bv + cv + d) / 10
    val kmToMileConverter = UnitConverter.create(MeasurementUnit.Kilometers, MeasurementUnit.Miles)
    // toInt truncates the converted Double, so fractional miles are dropped.
    val mileage = kmToMileConverter.convert(result.toDouble()).toInt()
    logger.i("🚀 ✅ ODO Test: got mileage $mileage")
    return mileage
  }
}
