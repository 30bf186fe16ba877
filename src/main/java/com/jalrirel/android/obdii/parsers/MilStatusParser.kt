package com.jalrirel.android.obdii.parsers

object MilStatusParser : ParsedResponsePidParser<Boolean>() {
  override val expectedDataSize = 4..4
  override fun parseDataBytes(bytes: ByteArray): Boolean {
    // The MIL flag is the top bit of byte A; 0x83 means on.
    val milStatusBits = bytes[0].toInt() shr 7
    val isMilOn = (milStatusBits and 1) == 1
    return isMilOn
  }
} // we don't care about the rest of the bits that we found in A.
