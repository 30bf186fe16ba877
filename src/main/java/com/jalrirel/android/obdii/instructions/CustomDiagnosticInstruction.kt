package com.jalrirel.android.obdii.instructions

import com.jalrirel.android.obdii.models.Address
import okio.ByteString

/**
 * Raw bytes sent on a given protocol to a given module address.
 */
interface CustomDiagnosticInstruction : DiagnosticInstruction {
    val protocol: Protocol
    val requestAddress: Address
    val responseAddress: Address?
    val data: ByteString
}
