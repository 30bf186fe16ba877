/*
 * Implements the HexString annotation as an ordinary object: it equals any HexString instance and
 * its hash is always zero.
 */
package com.jalrirel.android.instructionkit

import com.jalrirel.android.obdii.HexString

internal class HexStringAnnotationImpl : HexString {
      override fun annotationType() = HexString::class.java
      override fun equals(other: Any?) = other is HexString
      override fun hashCode() = 0
      override fun toString() = "@com.jalrirel.android.obdii.HexString()"
    }
