/*
 * Describes the UpselleryActivation GraphQL mutation, which sends a SendUsoActivationInput as
 * $input to sendUsoActivation and reads back the user, uso, result and details of that call.
 * serializeVariables hands the input to the variables adapter, and document supplies the query
 * text with UserFragment appended. adapter parses the reply into Data, then SendUsoActivation,
 * then User, which carries __typename and a UserFragment. Mutation instances compare only by
 * input, and the result classes compare field by field.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.UpselleryActivationMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.UpselleryActivationMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragment
import com.jalrirel.android.graphqlapi.internal.type.SendUsoActivationInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class UpselleryActivationMutation(
  val input: SendUsoActivationInput,
) : Mutation<UpselleryActivationMutation.Data> {
  /**
   * sendUsoActivation may be null. Two null results are equal, and Kotlin's nullable hashCode
   * gives 0 for them.
   */
  class Data(
    val sendUsoActivation: SendUsoActivation?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (sendUsoActivation != other.sendUsoActivation) return false

      return true
    }

    override fun hashCode(): Int = sendUsoActivation.hashCode()

    override fun toString(): String = "Data(sendUsoActivation=$sendUsoActivation)"
  }

  /**
   * details is the only nullable field here, while user, uso and result are always present in a
   * parsed result.
   */
  class SendUsoActivation(
    val user: User,
    val uso: String,
    val result: String,
    val details: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendUsoActivation) return false
      if (user != other.user) return false
      if (uso != other.uso) return false
      if (result != other.result) return false
      if (details != other.details) return false

      return true
    }

    override fun hashCode(): Int {
      // The accumulator is named result1 because result already names a property, which the lines
      // below read. For example, with details null the last step adds 0, so the hash is just 31
      // times the running value.
      var result1 = user.hashCode()
      result1 = 31 * result1 + uso.hashCode()
      result1 = 31 * result1 + result.hashCode()
      result1 = 31 * result1 + (details?.hashCode() ?: 0)
      return result1
    }

    override fun toString(): String = "SendUsoActivation(user=$user, uso=$uso, result=$result, details=$details)"
  }

  /**
   * Pairs the __typename returned beside the fragment spread with the parsed UserFragment fields.
   */
  class User(
    val __typename: String,
    val userFragment: UserFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (__typename != other.__typename) return false
      if (userFragment != other.userFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + userFragment.hashCode()
      return result
    }

    override fun toString(): String = "User(__typename=$__typename, userFragment=$userFragment)"
  }

  override fun adapter(): Adapter<Data> = UpselleryActivationMutation_ResponseAdapter.Data.obj(false)

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Returns a fixed identifier string for this operation, separate from name() and from the
   * document text.
   */
  override fun id(): String = "6246b5e4387c37a62d606b2c562189290f5d644fc6377768c547dda7300d690a"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpselleryActivationMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun name(): String = "UpselleryActivation"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Hands this instance to the variables adapter so it can write input, and forwards
    // withDefaultValues as given.
    UpselleryActivationMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun toString(): String = "UpselleryActivationMutation(input=$input)"

  companion object {
    /**
     * The selection spreads UserFragment, so its definition follows in the same string. ${"$"}
     * yields a literal dollar sign instead of starting a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpselleryActivation(${"$"}input: SendUsoActivationInput!) { sendUsoActivation(input: ${"$"}input) { user { __typename ...UserFragment } uso result details } }  fragment UserFragment on User { id name phoneNumber universalUuid email cancelationToken tier language country }"
  }
}
