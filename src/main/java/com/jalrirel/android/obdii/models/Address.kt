package com.jalrirel.android.obdii.models

import okio.ByteString

/**
 * A module's header bytes, as in 07 E8 (CAN 11-bit), 18 DA F1 10 (CAN 29-bit) or 48 6B 10.
 */
data class Address(val value: ByteString)
