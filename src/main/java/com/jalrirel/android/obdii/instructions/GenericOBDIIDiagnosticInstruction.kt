package com.jalrirel.android.obdii.instructions

import com.jalrirel.android.obdii.models.Mode
import com.jalrirel.android.obdii.models.Pid
import okio.ByteString

/**
 * A standard OBD-II request, sent as mode, then pid, then data.
 */
data class GenericOBDIIDiagnosticInstruction(
    val mode: Mode,
    val pid: Pid? = null,
    val data: ByteString? = null
) : DiagnosticInstruction
