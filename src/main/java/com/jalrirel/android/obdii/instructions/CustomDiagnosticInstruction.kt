package com.jalrirel.android.obdii.instructions

import com.jalrirel.android.obdii.models.Address
import okio.ByteString

/** An instruction that names its own protocol, addresses and data bytes (a vehicle's instruction kit). */
interface CustomDiagnosticInstruction {
    val protocol: Protocol
    val data: ByteString
    val requestAddress: Address
    val responseAddress: Address?
}
