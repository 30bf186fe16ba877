/*
 * Describes one GraphQL mutation that deletes a log by sending a DeleteLogInput and reading back
 * only the removed log's id. Apollo writes the input through serializeVariables, sends
 * OPERATION_DOCUMENT, and decodes the reply with adapter() into Data. The reply field may be
 * absent, so Data holds a nullable DeleteLog. Equality and hashing follow the input alone.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_DeleteCustomMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_DeleteCustomMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.DeleteLogInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

public class Logbook_DeleteCustomMutation(
  public val input: DeleteLogInput,
) : Mutation<Logbook_DeleteCustomMutation.Data> {
  public override fun id(): String =
      "bde6358bee775ab362e9f2121ce77e45fb0cabd90e3d2f1cac0e9066f90b08e7"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "Logbook_DeleteCustom"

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
    // Writes input under $input through the variables adapter; this call must succeed before the
    // request can be sent.
    Logbook_DeleteCustomMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Response adapter for Data, wrapped by obj(false) as an unbuffered object adapter.
   */
  public override fun adapter(): Adapter<Data> =
      Logbook_DeleteCustomMutation_ResponseAdapter.Data.obj(false)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Logbook_DeleteCustomMutation) return false
    if (input != other.input) return false
    return true
  }

  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = "Logbook_DeleteCustomMutation(input=${input})"

  public companion object {
    /**
     * Needs no fragment definitions, because the selection asks only for the scalar logId.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation Logbook_DeleteCustom(\$input: DeleteLogInput!) { deleteLog(input: \$input) { logId } }"
  }

  /**
   * Carries the id of the removed log as a plain Int.
   */
  public class DeleteLog(
    public val logId: Int,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DeleteLog) return false
      if (logId != other.logId) return false
      return true
    }

    /**
     * Int.hashCode returns the value itself, so a logId of 17 hashes to 17.
     */
    public override fun hashCode(): Int = logId.hashCode()

    public override fun toString(): String = "DeleteLog(logId=$logId)"
  }

  /**
   * deleteLog is nullable, so a reply whose deleteLog is null still decodes; callers must check
   * for null before reading logId.
   */
  public class Data(
    public val deleteLog: DeleteLog?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (deleteLog != other.deleteLog) return false
      return true
    }

    /**
     * Kotlin's hashCode on a nullable receiver yields 0 for null, so a Data with no deleteLog
     * hashes to 0 rather than throwing.
     */
    public override fun hashCode(): Int = deleteLog.hashCode()

    public override fun toString(): String = "Data(deleteLog=$deleteLog)"
  }
}
