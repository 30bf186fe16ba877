package com.jalrirel.android.obdii.models

import okio.ByteString

/** A bus address (request header or response sender), as raw bytes. */
data class Address(val bytes: ByteString)
