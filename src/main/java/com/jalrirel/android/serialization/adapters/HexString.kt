package com.jalrirel.android.serialization.adapters

import ld.i_2

/**
 * Marks values that HexByteStringAdapter converts to and from strings.
 */
@i_2
annotation class HexString
