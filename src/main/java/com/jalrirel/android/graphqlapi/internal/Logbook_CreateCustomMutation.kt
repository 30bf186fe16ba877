/*
 * Describes one GraphQL mutation that creates a custom log entry and reads the stored entry back.
 * Apollo calls serializeVariables to write the single input argument, sends OPERATION_DOCUMENT or
 * the id, then decodes the reply through adapter() into Data. Data wraps CreateCustomLog, which
 * pairs the returned __typename with the CustomLogFragment fields. Equality and hashing of the
 * mutation depend only on input, so two instances built from equal inputs compare equal.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_CreateCustomMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_CreateCustomMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment
import com.jalrirel.android.graphqlapi.internal.type.CreateCustomLogInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * Holds the one required variable; the document declares it as CreateCustomLogInput! so it cannot
 * be null.
 */
public class Logbook_CreateCustomMutation(
  public val input: CreateCustomLogInput,
) : Mutation<Logbook_CreateCustomMutation.Data> {
  /**
   * Constant operation id handed to Apollo alongside name() and document().
   */
  public override fun id(): String =
      "87c8eb928824a55e61caff2465f524fd032318019bae43c368bbc59bf88d4037"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "Logbook_CreateCustom"

  /**
   * Root descriptor: a field named data typed as the schema's Mutation object; no arguments or
   * selections are listed here.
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
    // Delegates to the variables adapter, which writes input under the $input name the document
    // declares; withDefaultValues is passed through untouched.
    Logbook_CreateCustomMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * The response adapter for Data, wrapped by obj(false) as an unbuffered object adapter.
   */
  public override fun adapter(): Adapter<Data> =
      Logbook_CreateCustomMutation_ResponseAdapter.Data.obj(false)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Logbook_CreateCustomMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Matches equals, which compares only input, so equal mutations always hash alike.
   */
  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = "Logbook_CreateCustomMutation(input=${input})"

  public companion object {
    /**
     * The operation text also carries the definitions of CustomLogFragment and MoneyFragment,
     * because the selection spreads the first and the first spreads the second; the backslash
     * before $ stops Kotlin from reading $input as a string template.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation Logbook_CreateCustom(\$input: CreateCustomLogInput!) { createCustomLog(input: \$input) { __typename ...CustomLogFragment } }  fragment MoneyFragment on Money { amount currency }  fragment CustomLogFragment on CustomLog { cost { __typename ...MoneyFragment } id kind notes occurredAt serviceTypes url mimeType }"
  }

  public class CreateCustomLog(
    public val __typename: String,
    public val customLogFragment: CustomLogFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateCustomLog) return false
      if (__typename != other.__typename) return false
      if (customLogFragment != other.customLogFragment) return false
      return true
    }

    /**
     * Combines two hashes in Int arithmetic, which wraps on overflow; for example, if the typename
     * hashes to 2 and the fragment to 5, the result is 2 * 31 + 5 = 67.
     */
    public override fun hashCode(): Int = __typename.hashCode() * 31 + customLogFragment.hashCode()

    public override fun toString(): String =
        "CreateCustomLog(__typename=$__typename, customLogFragment=$customLogFragment)"
  }

  /**
   * Top-level response holder; createCustomLog is non-null, matching a non-null field in the
   * reply.
   */
  public class Data(
    public val createCustomLog: CreateCustomLog,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createCustomLog != other.createCustomLog) return false
      return true
    }

    public override fun hashCode(): Int = createCustomLog.hashCode()

    public override fun toString(): String = "Data(createCustomLog=$createCustomLog)"
  }
}
