/*
 * Describes one GraphQL mutation that updates a custom log entry and returns the entry as stored
 * afterwards. Apollo writes the single UpdateCustomLogInput through serializeVariables, sends
 * OPERATION_DOCUMENT, and decodes the reply with adapter() into Data. Data wraps UpdateCustomLog,
 * which pairs the returned __typename with the CustomLogFragment fields, the same selection the
 * create mutation reads. Equality and hashing of the mutation depend on input alone.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_UpdateCustomMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_UpdateCustomMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment
import com.jalrirel.android.graphqlapi.internal.type.UpdateCustomLogInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * The required input; the document declares it as UpdateCustomLogInput! so null is not allowed.
 */
public class Logbook_UpdateCustomMutation(
  public val input: UpdateCustomLogInput,
) : Mutation<Logbook_UpdateCustomMutation.Data> {
  public override fun id(): String =
      "5c44852f5a2d5e935b91a184831cc4334d431fc342753df12000e06ab0d4d1ba"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "Logbook_UpdateCustom"

  /**
   * Root descriptor: a field named data typed as the Mutation object.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // Delegates to the variables adapter, which writes input under $input as the document
    // declares.
    Logbook_UpdateCustomMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Response adapter for Data, wrapped by obj(false) as an unbuffered object adapter.
   */
  public override fun adapter(): Adapter<Data> =
      Logbook_UpdateCustomMutation_ResponseAdapter.Data.obj(false)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Logbook_UpdateCustomMutation) return false
    if (input != other.input) return false
    return true
  }

  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = "Logbook_UpdateCustomMutation(input=${input})"

  public companion object {
    /**
     * Spreads CustomLogFragment, so its definition and the MoneyFragment it spreads for cost must
     * both travel with the operation; backslashes keep $input from being a Kotlin template.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation Logbook_UpdateCustom(\$input: UpdateCustomLogInput!) { updateCustomLog(input: \$input) { __typename ...CustomLogFragment } }  fragment MoneyFragment on Money { amount currency }  fragment CustomLogFragment on CustomLog { cost { __typename ...MoneyFragment } id kind notes occurredAt serviceTypes url mimeType }"
  }

  /**
   * Returned log: the typename and the CustomLogFragment fields decoded from the reply.
   */
  public class UpdateCustomLog(
    public val __typename: String,
    public val customLogFragment: CustomLogFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateCustomLog) return false
      if (__typename != other.__typename) return false
      if (customLogFragment != other.customLogFragment) return false
      return true
    }

    /**
     * Combines hashes with a multiplier of 31 in wrapping Int arithmetic; typename hash 1 and
     * fragment hash 9 give 1 * 31 + 9 = 40.
     */
    public override fun hashCode(): Int = __typename.hashCode() * 31 + customLogFragment.hashCode()

    public override fun toString(): String =
        "UpdateCustomLog(__typename=$__typename, customLogFragment=$customLogFragment)"
  }

  /**
   * Top-level response holder; updateCustomLog is non-null, so the reply must contain it.
   */
  public class Data(
    public val updateCustomLog: UpdateCustomLog,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateCustomLog != other.updateCustomLog) return false
      return true
    }

    /**
     * Follows equals, which compares only updateCustomLog, so equal replies always hash alike.
     */
    public override fun hashCode(): Int = updateCustomLog.hashCode()

    public override fun toString(): String = "Data(updateCustomLog=$updateCustomLog)"
  }
}
