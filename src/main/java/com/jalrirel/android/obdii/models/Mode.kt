package com.jalrirel.android.obdii.models

/**
 * An OBD-II service (mode) byte; a reply's mode is the request's plus 0x40.
 */
@JvmInline
value class Mode(val value: Byte)
