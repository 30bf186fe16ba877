package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCMutation

import l6.a_2
import l6.d_2
import l6.j_2

import p6.g_2

import r8.f_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused", "USELESS_CAST", "USELESS_IS_CHECK")
/**
 * One adapter per nested type of RequestCFCMutation. Each reads and writes a single JSON key, the
 * one listed in its RESPONSE_NAMES.
 */
internal object RequestCFCMutation_ResponseAdapter {
  internal object CfcResponse : a_2<RequestCFCMutation.CfcResponse> {
    private val RESPONSE_NAMES: List<String> = f_2.D("choices")

    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCMutation.CfcResponse {
      var _choices: List<RequestCFCMutation.Choice>? = null

      while (true) {
        // Only result 0 stores a value, and any other result ends the loop. A key seen twice keeps
        // its last value, and a key never seen leaves choices null.
        when (reader.h0(RESPONSE_NAMES)) {
          // This adapter chain must stay the same as the one in toJson, or what is written will
          // not match what is read.
          0 -> _choices = d_2.b(d_2.a(d_2.c(Choice))).fromJson(reader, customScalarAdapters)
          else ->break
        }
      }

      return RequestCFCMutation.CfcResponse(
            choices = _choices
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: j_2,
      value: RequestCFCMutation.CfcResponse
    ) {
      // This key must stay equal to the name in RESPONSE_NAMES, since fromJson stores a value only
      // when it matches.
      writer.B0("choices")
      d_2.b(d_2.a(d_2.c(Choice))).toJson(writer, customScalarAdapters, value.choices)
    }
  }

  internal object Choice : a_2<RequestCFCMutation.Choice> {
    private val RESPONSE_NAMES: List<String> = f_2.D("message")

    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCMutation.Choice {
      var _message: RequestCFCMutation.Message? = null

      while (true) {
        when (reader.h0(RESPONSE_NAMES)) {
          0 -> _message = d_2.c(Message).fromJson(reader, customScalarAdapters)
          else ->break
        }
      }

      // message is required. If the loop ends before result 0, the !! throws NullPointerException
      // instead of building a Choice.
      return RequestCFCMutation.Choice(
            message = _message!!
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: j_2,
      value: RequestCFCMutation.Choice
    ) {
      writer.B0("message")
      d_2.c(Message).toJson(writer, customScalarAdapters, value.message)
    }
  }

  internal object Data : a_2<RequestCFCMutation.Data> {
    private val RESPONSE_NAMES: List<String> = f_2.D("requestCfc")

    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCMutation.Data {
      var _requestCfc: RequestCFCMutation.RequestCfc? = null

      while (true) {
        when (reader.h0(RESPONSE_NAMES)) {
          // requestCfc is optional: Data is built even if the key never appears.
          0 -> _requestCfc = d_2.b(d_2.c(RequestCfc)).fromJson(reader, customScalarAdapters)
          else ->
            return RequestCFCMutation.Data(
                requestCfc = _requestCfc
              )
        }
      }
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: j_2,
      value: RequestCFCMutation.Data
    ) {
      writer.B0("requestCfc")
      d_2.b(d_2.c(RequestCfc)).toJson(writer, customScalarAdapters, value.requestCfc)
    }
  }

  internal object FunctionCall : a_2<RequestCFCMutation.FunctionCall> {
    private val RESPONSE_NAMES: List<String> = f_2.D("arguments")

    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2):
        RequestCFCMutation.FunctionCall {
      var _arguments: String? = null

      while (true) {
        when (reader.h0(RESPONSE_NAMES)) {
          // arguments is kept as one String. Like message, it is required, and a missing key makes
          // the !! below throw.
          0 -> _arguments = d_2.a.fromJson(reader, customScalarAdapters)
          else ->
            return RequestCFCMutation.FunctionCall(
                arguments = _arguments!!
              )
        }
      }
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: j_2,
      value: RequestCFCMutation.FunctionCall
    ) {
      writer.B0("arguments")
      d_2.a.toJson(writer, customScalarAdapters, value.arguments)
    }
  }

  internal object Message : a_2<RequestCFCMutation.Message> {
    private val RESPONSE_NAMES: List<String> = f_2.D("functionCall")

    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCMutation.Message {
      var _functionCall: RequestCFCMutation.FunctionCall? = null

      while (true) {
        when (reader.h0(RESPONSE_NAMES)) {
          0 -> _functionCall = d_2.b(d_2.c(FunctionCall)).fromJson(reader, customScalarAdapters)
          else ->
            return RequestCFCMutation.Message(
                functionCall = _functionCall
              )
        }
      }
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: j_2,
      value: RequestCFCMutation.Message
    ) {
      writer.B0("functionCall")
      d_2.b(d_2.c(FunctionCall)).toJson(writer, customScalarAdapters, value.functionCall)
    }
  }

  internal object RequestCfc : a_2<RequestCFCMutation.RequestCfc> {
    private val RESPONSE_NAMES: List<String> = f_2.D("cfcResponse")

    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCMutation.RequestCfc {
      var _cfcResponse: RequestCFCMutation.CfcResponse? = null

      while (true) {
        when (reader.h0(RESPONSE_NAMES)) {
          // cfcResponse is required as well. By contrast, requestCfc, functionCall and choices may
          // stay null.
          0 -> _cfcResponse = d_2.c(CfcResponse).fromJson(reader, customScalarAdapters)
          else ->
            return RequestCFCMutation.RequestCfc(
                cfcResponse = _cfcResponse!!
              )
        }
      }
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: j_2,
      value: RequestCFCMutation.RequestCfc
    ) {
      writer.B0("cfcResponse")
      d_2.c(CfcResponse).toJson(writer, customScalarAdapters, value.cfcResponse)
    }
  }
}
