package com.jalrirel.android.obdii.instructions

/**
 * Something a DiagnosticInterface can send to the vehicle.
 */
interface DiagnosticInstruction
