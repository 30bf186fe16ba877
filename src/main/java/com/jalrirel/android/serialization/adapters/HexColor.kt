package com.jalrirel.android.serialization.adapters

import ld.i_2

/**
 * Marks Int values that HexColorAdapter converts to and from strings.
 */
@i_2
annotation class HexColor
