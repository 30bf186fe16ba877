/*
 * Builds the CheckSession GraphQL mutation for the Apollo runtime. One request runs
 * checkSessionToken, updateDevice and omniGetBeforeVehicleCache together. The constructor's three
 * inputs are written out as variables by the generated variables adapter. The response is read
 * back through the response adapter into the nested Data classes, where each object pairs its
 * __typename with a fragment model.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.CheckSessionMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.CheckSessionMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment
import com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragment
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragment
import com.jalrirel.android.graphqlapi.internal.type.CheckSessionTokenInput
import com.jalrirel.android.graphqlapi.internal.type.OmniGetBeforeVehicleCacheInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateDeviceInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * Each constructor property fills one operation variable: input feeds $input, updateDeviceInput2
 * feeds $updateDeviceInput2, and omniGetBeforeVehicleCacheInput2 feeds
 * $omniGetBeforeVehicleCacheInput2.
 */
data class CheckSessionMutation(
  val input: CheckSessionTokenInput,
  val updateDeviceInput2: UpdateDeviceInput,
  val omniGetBeforeVehicleCacheInput2: OmniGetBeforeVehicleCacheInput
) : Mutation<CheckSessionMutation.Data> {
  /**
   * Returns a fixed literal rather than deriving it from the document, so editing
   * OPERATION_DOCUMENT leaves this identifier unchanged.
   */
  override fun id(): String = "aeabb15ba04917a699f7ffe077128f8dc824d13b6bde2ad99643f06b81270b4f"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CheckSession"

  /**
   * Describes the top of the response as a field named "data" of GraphQL object type Mutation, the
   * root that the Data class models.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  /**
   * Hands the whole mutation object to the variables adapter, passing withDefaultValues through
   * unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CheckSessionMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Wraps the generated Data adapter for JSON object reading, with false passed as the obj
   * argument.
   */
  override fun adapter(): Adapter<Data> = CheckSessionMutation_ResponseAdapter.Data.obj(false)

  /**
   * All three root results are nullable, so one field can be null while the others hold data.
   */
  data class Data(
    val checkSessionToken: CheckSessionToken?,
    val updateDevice: UpdateDevice?,
    val omniGetBeforeVehicleCache: OmniGetBeforeVehicleCache?
  ) : Mutation.Data

  data class CheckSessionToken(
    val user: User,
    val uso: String
  )

  /**
   * The document asks for __typename next to the UserFragment spread, and the response fills both
   * fields. The same pairing holds for Device and BeforeVehicleCache.
   */
  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )

  data class UpdateDevice(
    val device: Device
  )

  data class Device(
    val __typename: String,
    val deviceFragment: DeviceFragment
  )

  /**
   * The list holds one entry per returned cache item and may be empty.
   */
  data class OmniGetBeforeVehicleCache(
    val beforeVehicleCache: List<BeforeVehicleCache>
  )

  data class BeforeVehicleCache(
    val __typename: String,
    val beforeVehicleCacheFragment: BeforeVehicleCacheFragment
  )

  companion object {
    /**
     * A getter returns the same literal on each read. ${'$'} puts a literal dollar sign into the
     * Kotlin string, so the GraphQL variable names keep their $ prefix. Fragment definitions
     * follow the operation, and that includes OmniInstructionFragment, which
     * BeforeVehicleCacheFragment spreads.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CheckSession(${'$'}input: CheckSessionTokenInput!, ${'$'}updateDeviceInput2: UpdateDeviceInput!, ${'$'}omniGetBeforeVehicleCacheInput2: OmniGetBeforeVehicleCacheInput!) { checkSessionToken(input: ${'$'}input) { user { __typename ...UserFragment } uso } updateDevice(input: ${'$'}updateDeviceInput2) { device { __typename ...DeviceFragment } } omniGetBeforeVehicleCache(input: ${'$'}omniGetBeforeVehicleCacheInput2) { beforeVehicleCache { __typename ...BeforeVehicleCacheFragment } } }  fragment UserFragment on User { id name phoneNumber universalUuid email cancelationToken tier language country }  fragment DeviceFragment on Device { appVersion environment model notificationId osVersion platform uniqueId userId }  fragment OmniInstructionFragment on OmniInstruction { delayMs id request requestType retryCount timeout }  fragment BeforeVehicleCacheFragment on BeforeVehicleCache { sensorContext beforeVehicle { __typename ...OmniInstructionFragment } }"
  }
}
