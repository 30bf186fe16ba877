/*
 * Converts a mutation's response JSON to and from the nested RequestCFCMutation model types. Data
 * holds an optional requestCfc, whose required cfcResponse holds an optional list of choices; each
 * choice has a required message with an optional functionCall, whose required arguments is a
 * string. Each adapter reads or writes one object level and hands each nested field to the adapter
 * one level down, wrapped by obj() so the braces of the nested object are handled there. Readers
 * loop on selectName over a one-entry name list, so only a matching key fills the field and any
 * other result ends the read. Required fields are asserted with !!, so a missing or null value
 * throws NullPointerException instead of producing a partial model.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCMutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused", "USELESS_CAST", "USELESS_IS_CHECK")
internal object RequestCFCMutation_ResponseAdapter {
  internal object CfcResponse : Adapter<RequestCFCMutation.CfcResponse> {
    /**
     * Index 0 from selectName means this one key, so the list order must match the 0 branch in
     * fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("choices")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCMutation.CfcResponse {
      var _choices: List<RequestCFCMutation.Choice>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null leaves choices null, but the Choice elements are not wrapped in
          // nullable(), so the list itself must hold objects.
          0 -> _choices = Choice.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else ->break
        }
      }

      // This line is reached only after the loop breaks, and choices stays null if the key never
      // appeared.
      return RequestCFCMutation.CfcResponse(
            choices = _choices
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestCFCMutation.CfcResponse
    ) {
      // Only the key and value are written here, because the obj() wrapper of the calling adapter
      // writes this object's braces.
      writer.name("choices")
      Choice.obj().list().nullable().toJson(writer, customScalarAdapters, value.choices)
    }
  }

  internal object Choice : Adapter<RequestCFCMutation.Choice> {
    private val RESPONSE_NAMES: List<String> = listOf("message")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCMutation.Choice {
      var _message: RequestCFCMutation.Message? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Message is not wrapped in nullable(), so the value under this key must be a JSON
          // object.
          0 -> _message = Message.obj().fromJson(reader, customScalarAdapters)
          else ->break
        }
      }

      // A response with no "message" key fails here with NullPointerException.
      return RequestCFCMutation.Choice(
            message = _message!!
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestCFCMutation.Choice
    ) {
      writer.name("message")
      Message.obj().toJson(writer, customScalarAdapters, value.message)
    }
  }

  internal object Data : Adapter<RequestCFCMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("requestCfc")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCMutation.Data {
      var _requestCfc: RequestCFCMutation.RequestCfc? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null yields Data with requestCfc set to null, because this field is optional.
          0 -> _requestCfc = RequestCfc.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->
            return RequestCFCMutation.Data(
                requestCfc = _requestCfc
              )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestCFCMutation.Data
    ) {
      writer.name("requestCfc")
      RequestCfc.obj().nullable().toJson(writer, customScalarAdapters, value.requestCfc)
    }
  }

  internal object FunctionCall : Adapter<RequestCFCMutation.FunctionCall> {
    private val RESPONSE_NAMES: List<String> = listOf("arguments")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestCFCMutation.FunctionCall {
      var _arguments: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The arguments value is kept as one string and is not parsed any further by this
          // adapter.
          0 -> _arguments = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return RequestCFCMutation.FunctionCall(
                arguments = _arguments!!
              )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestCFCMutation.FunctionCall
    ) {
      writer.name("arguments")
      StringAdapter.toJson(writer, customScalarAdapters, value.arguments)
    }
  }

  internal object Message : Adapter<RequestCFCMutation.Message> {
    private val RESPONSE_NAMES: List<String> = listOf("functionCall")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCMutation.Message {
      var _functionCall: RequestCFCMutation.FunctionCall? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent functionCall produces a Message with a null functionCall.
          0 -> _functionCall = FunctionCall.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->
            return RequestCFCMutation.Message(
                functionCall = _functionCall
              )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestCFCMutation.Message
    ) {
      writer.name("functionCall")
      FunctionCall.obj().nullable().toJson(writer, customScalarAdapters, value.functionCall)
    }
  }

  internal object RequestCfc : Adapter<RequestCFCMutation.RequestCfc> {
    private val RESPONSE_NAMES: List<String> = listOf("cfcResponse")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCMutation.RequestCfc {
      var _cfcResponse: RequestCFCMutation.CfcResponse? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The response object is required, so an absent key makes the !! below throw.
          0 -> _cfcResponse = CfcResponse.obj().fromJson(reader, customScalarAdapters)
          else ->
            return RequestCFCMutation.RequestCfc(
                cfcResponse = _cfcResponse!!
              )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestCFCMutation.RequestCfc
    ) {
      writer.name("cfcResponse")
      // The value is written through obj() without nullable() because cfcResponse is never null in
      // the model.
      CfcResponse.obj().toJson(writer, customScalarAdapters, value.cfcResponse)
    }
  }
}
