/*
 * Defines a GraphQL mutation that sends a vehicle-valuation input to the server and models the
 * typed response tree it returns. An instance holds only its input. It hands variable writing and
 * response parsing to generated adapter objects, and its companion holds the operation text used
 * as the document. The nested classes follow the selection set: Data holds an optional
 * GetAiVehicleValue, which holds an optional VehicleValue whose three price bands each carry a
 * __typename and a MoneyFragment of amount and currency. Every class compares by value over all of
 * its fields.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.VehicleValue_GetMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.VehicleValue_GetMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.MoneyFragment
import com.jalrirel.android.graphqlapi.internal.type.GetAiVehicleValueInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * The input is the only state an instance has, so two mutations built from equal inputs are equal
 * and hash alike.
 */
class VehicleValue_GetMutation(
  val input: GetAiVehicleValueInput
) : Mutation<VehicleValue_GetMutation.Data> {
  class Data(
    val getAiVehicleValue: GetAiVehicleValue?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (getAiVehicleValue != other.getAiVehicleValue) return false
      return true
    }

    override fun hashCode(): Int {
      // A null getAiVehicleValue hashes to 0, which agrees with equals, where two Data holding
      // null compare equal.
      var result = getAiVehicleValue?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Data(getAiVehicleValue=$getAiVehicleValue)"
  }

  class GetAiVehicleValue(
    val vehicleValue: VehicleValue?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetAiVehicleValue) return false
      if (vehicleValue != other.vehicleValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = vehicleValue?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "GetAiVehicleValue(vehicleValue=$vehicleValue)"
  }

  /**
   * Unlike the optional wrappers above it, all three price bands are non-nullable here, so a built
   * VehicleValue always has each band.
   */
  class VehicleValue(
    val aboveAveragePrice: AboveAveragePrice,
    val averagePrice: AveragePrice,
    val belowAveragePrice: BelowAveragePrice
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VehicleValue) return false
      if (aboveAveragePrice != other.aboveAveragePrice) return false
      if (averagePrice != other.averagePrice) return false
      if (belowAveragePrice != other.belowAveragePrice) return false
      return true
    }

    override fun hashCode(): Int {
      // Fields are folded in declaration order with the multiplier 31, so for band hashes a, b and
      // c the result is (31*a + b)*31 + c. Swapping two bands' values therefore usually changes
      // the hash.
      var result = aboveAveragePrice.hashCode()
      result = 31 * result + averagePrice.hashCode()
      result = 31 * result + belowAveragePrice.hashCode()
      return result
    }

    override fun toString(): String =
        "VehicleValue(aboveAveragePrice=$aboveAveragePrice, averagePrice=$averagePrice, belowAveragePrice=$belowAveragePrice)"
  }

  /**
   * This class has the same fields as AveragePrice and BelowAveragePrice. equals checks the exact
   * class, so an AboveAveragePrice never equals an AveragePrice even when both hold the same
   * typename and money.
   */
  class AboveAveragePrice(
    val __typename: String,
    val moneyFragment: MoneyFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AboveAveragePrice) return false
      if (__typename != other.__typename) return false
      if (moneyFragment != other.moneyFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + moneyFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "AboveAveragePrice(__typename=$__typename, moneyFragment=$moneyFragment)"
  }

  class AveragePrice(
    val __typename: String,
    val moneyFragment: MoneyFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AveragePrice) return false
      if (__typename != other.__typename) return false
      if (moneyFragment != other.moneyFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + moneyFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "AveragePrice(__typename=$__typename, moneyFragment=$moneyFragment)"
  }

  class BelowAveragePrice(
    val __typename: String,
    val moneyFragment: MoneyFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BelowAveragePrice) return false
      if (__typename != other.__typename) return false
      if (moneyFragment != other.moneyFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + moneyFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "BelowAveragePrice(__typename=$__typename, moneyFragment=$moneyFragment)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VehicleValue_GetMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun toString(): String = "VehicleValue_GetMutation(input=$input)"

  /**
   * Wraps the generated Data response adapter as an object adapter, with its buffering flag set to
   * false.
   */
  override fun adapter(): Adapter<Data> = VehicleValue_GetMutation_ResponseAdapter.Data.obj(false)

  /**
   * A constant identifier for the operation, the same for every instance whatever the input.
   */
  override fun id(): String =
      "43f700926dcc57bc7d5d5757c0e14af8361b3e7af23390149d936b9a513a7af9"

  /**
   * Matches the operation name written in OPERATION_DOCUMENT.
   */
  override fun name(): String = "VehicleValue_Get"

  /**
   * Describes the top-level response object named data with the schema type Mutation. It attaches
   * no arguments or selections here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Delegates to the variables adapter with this mutation, so the single input field is written
   * through the given writer. withDefaultValues is passed along unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    VehicleValue_GetMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  companion object {
    /**
     * ${'$'} puts in a literal dollar sign so that Kotlin does not treat $input as string
     * interpolation. The text declares $input as a non-null GetAiVehicleValueInput and appends the
     * MoneyFragment definition that all three price selections spread.
     */
    val OPERATION_DOCUMENT: String =
        "mutation VehicleValue_Get(${'$'}input: GetAiVehicleValueInput!) { getAiVehicleValue(input: ${'$'}input) { vehicleValue { aboveAveragePrice { __typename ...MoneyFragment } averagePrice { __typename ...MoneyFragment } belowAveragePrice { __typename ...MoneyFragment } } } }  fragment MoneyFragment on Money { amount currency }"
  }
}
