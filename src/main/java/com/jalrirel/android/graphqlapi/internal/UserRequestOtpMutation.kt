/*
 * Describes the UserRequestOtp GraphQL mutation, which sends a RequestOtpInput as $input to
 * requestOtp and reads back only a status string. serializeVariables hands the input to the
 * variables adapter, document supplies the query text, and adapter parses the reply into Data
 * wrapping RequestOtp. No fragment is used, so the document holds just the operation.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.UserRequestOtpMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.UserRequestOtpMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.RequestOtpInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class UserRequestOtpMutation(
  val input: RequestOtpInput,
) : Mutation<UserRequestOtpMutation.Data> {
  /**
   * requestOtp may be null. Its hash is then 0 through Kotlin's nullable hashCode, and two nulls
   * compare equal.
   */
  class Data(
    val requestOtp: RequestOtp?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (requestOtp != other.requestOtp) return false

      return true
    }

    override fun hashCode(): Int = requestOtp.hashCode()

    override fun toString(): String = "Data(requestOtp=$requestOtp)"
  }

  /**
   * status is non-null, so equality and hash are those of the status string alone.
   */
  class RequestOtp(
    val status: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RequestOtp) return false
      if (status != other.status) return false

      return true
    }

    override fun hashCode(): Int = status.hashCode()

    override fun toString(): String = "RequestOtp(status=$status)"
  }

  override fun adapter(): Adapter<Data> = UserRequestOtpMutation_ResponseAdapter.Data.obj(false)

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "d3932a3a2578b487ad9d4474ad011c0280d5feac4c425d0f06a361df63115278"

  /**
   * Equality and hash depend only on input, so two instances built from equal inputs behave as the
   * same key in hashed collections.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserRequestOtpMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun name(): String = "UserRequestOtp"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    UserRequestOtpMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun toString(): String = "UserRequestOtpMutation(input=$input)"

  companion object {
    /**
     * ${"$"} produces the literal $ of the GraphQL variable rather than starting a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UserRequestOtp(${"$"}input: RequestOtpInput!) { requestOtp(input: ${"$"}input) { status } }"
  }
}
