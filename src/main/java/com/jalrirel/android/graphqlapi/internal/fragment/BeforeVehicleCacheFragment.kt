/*
 * Holds one decoded fragment result: a Hardware value plus an ordered list of BeforeVehicle
 * entries, each pairing a __typename string with an OmniInstructionFragment. Equality, hashing and
 * text form are written out by hand and cover every field, so two instances built from the same
 * response compare equal.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.jalrirel.android.graphqlapi.internal.type.Hardware
import com.apollographql.apollo.api.Fragment.Data

class BeforeVehicleCacheFragment(
  val sensorContext: Hardware,
  val beforeVehicle: List<BeforeVehicle>,
) : Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BeforeVehicleCacheFragment) return false
    if (sensorContext != other.sensorContext) return false
    // List equality is order-sensitive, so the same entries in a different order make the
    // fragments unequal.
    if (beforeVehicle != other.beforeVehicle) return false
    return true
  }

  /**
   * Mixes the same fields that equals compares, in the same order, so equal instances always hash
   * alike.
   */
  override fun hashCode(): Int {
    var result = sensorContext.hashCode()
    result = 31 * result + beforeVehicle.hashCode()
    return result
  }

  override fun toString(): String = "BeforeVehicleCacheFragment(sensorContext=$sensorContext, beforeVehicle=$beforeVehicle)"

  /**
   * The typename travels with the fragment data because the adapter reads both from one JSON
   * object.
   */
  class BeforeVehicle(
    val __typename: String,
    val omniInstructionFragment: OmniInstructionFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BeforeVehicle) return false
      if (__typename != other.__typename) return false
      if (omniInstructionFragment != other.omniInstructionFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + omniInstructionFragment.hashCode()
      return result
    }

    override fun toString(): String = "BeforeVehicle(__typename=$__typename, omniInstructionFragment=$omniInstructionFragment)"
  }
}
