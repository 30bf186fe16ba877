/*
 * IOException subtype whose only addition is a required message string.
 */
package com.jalrirel.android.obdii.protocol

import java.io.IOException

class ProtocolException(
        message: String
) : IOException(message)
