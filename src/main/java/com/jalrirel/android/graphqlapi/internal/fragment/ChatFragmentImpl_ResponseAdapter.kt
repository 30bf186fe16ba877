package com.jalrirel.android.graphqlapi.internal.fragment

import A0.I_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.Mime
import com.jalrirel.android.graphqlapi.internal.type.SessionState
import com.jalrirel.android.graphqlapi.internal.type.adapter.Generation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.Mime_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.SessionState_ResponseAdapter
import java.time.Instant
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

// JSON adapters for the ChatFragment fragment and its nested Message and Document types.
public object ChatFragmentImpl_ResponseAdapter {
  public object ChatFragment :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment> {
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment {
      var id: Int? = null
      var createdAt: Instant? = null
      var updatedAt: Instant? = null
      var sessionState: SessionState? = null
      var previewText: String? = null
      var subjectText: String? = null
      var scanId: Int? = null
      var scanGeneration: Generation? = null
      var issueId: Int? = null
      var vehicleId: Int? = null
      var messages: List<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message>? =
          null
      // The loop ends at the first value outside 0..10. A key seen twice keeps its last value,
      // because each branch simply reassigns.
      while(true) {
        // Branch numbers are positions in RESPONSE_NAMES, so keep the two in the same order when
        // adding or moving a field.
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> id = Adapters.b.fromJson(reader, customScalarAdapters)
          // Timestamps use the adapter found under ISO8601DateTime.type. toJson does the same
          // lookup, so reads and writes share one Instant format.
          1 -> createdAt = customScalarAdapters.e<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          2 -> updatedAt = customScalarAdapters.e<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          3 -> sessionState = SessionState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> previewText = Adapters.h.fromJson(reader, customScalarAdapters)
          5 -> subjectText = Adapters.h.fromJson(reader, customScalarAdapters)
          6 -> scanId = Adapters.j.fromJson(reader, customScalarAdapters)
          7 -> scanGeneration =
              Adapters.a(Generation_ResponseAdapter).fromJson(reader, customScalarAdapters)
          8 -> issueId = Adapters.j.fromJson(reader, customScalarAdapters)
          9 -> vehicleId = Adapters.j.fromJson(reader, customScalarAdapters)
          // Each element goes through the Message adapter below. The list itself has no fallback
          // and stays null when its key is absent.
          10 -> messages =
              I_2.l(Adapters.b(Message, false), reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, createdAt, updatedAt and sessionState have a fallback when missing. Every other
      // field stays null if its key never appeared.
      return com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment(
        id = id ?: Assertions.a(reader, "id"),
        createdAt = createdAt ?: Assertions.a(reader, "createdAt"),
        updatedAt = updatedAt ?: Assertions.a(reader, "updatedAt"),
        sessionState = sessionState ?: Assertions.a(reader, "sessionState"),
        previewText = previewText,
        subjectText = subjectText,
        scanId = scanId,
        scanGeneration = scanGeneration,
        issueId = issueId,
        vehicleId = vehicleId,
        messages = messages,
      )
    }

    /**
     * Every key is written, nullable ones included, in the same order as RESPONSE_NAMES.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment,
    ) {
      writer.t0("id")
      Adapters.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("createdAt")
      customScalarAdapters.e<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.t0("updatedAt")
      customScalarAdapters.e<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.updatedAt)
      writer.t0("sessionState")
      SessionState_ResponseAdapter.toJson(writer, customScalarAdapters, value.sessionState)
      writer.t0("previewText")
      Adapters.h.toJson(writer, customScalarAdapters, value.previewText)
      writer.t0("subjectText")
      Adapters.h.toJson(writer, customScalarAdapters, value.subjectText)
      writer.t0("scanId")
      Adapters.j.toJson(writer, customScalarAdapters, value.scanId)
      writer.t0("scanGeneration")
      Adapters.a(Generation_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.scanGeneration)
      writer.t0("issueId")
      Adapters.j.toJson(writer, customScalarAdapters, value.issueId)
      writer.t0("vehicleId")
      Adapters.j.toJson(writer, customScalarAdapters, value.vehicleId)
      writer.t0("messages")
      I_2.y(Adapters.b(Message, false)).toJson(writer, customScalarAdapters,
          value.messages)
    }

    /**
     * Order matters here, because fromJson's branch numbers index into this list.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf<String>("id", "createdAt", "updatedAt", "sessionState", "previewText", "subjectText",
        "scanId", "scanGeneration", "issueId", "vehicleId", "messages")
  }

  public object Document :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document> {
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document {
      var createdAt: Instant? = null
      var url: String? = null
      var mimeType: Mime? = null
      // This loop has the same shape as ChatFragment's. Branch numbers match RESPONSE_NAMES, and a
      // repeated key keeps its last value.
      while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> createdAt = customScalarAdapters.e<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          1 -> url = Adapters.a.fromJson(reader, customScalarAdapters)
          2 -> mimeType = Mime_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike most chat fields, every Document field has a fallback here, so none of them is
      // optional.
      return com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document(
        createdAt = createdAt ?: Assertions.a(reader, "createdAt"),
        url = url ?: Assertions.a(reader, "url"),
        mimeType = mimeType ?: Assertions.a(reader, "mimeType"),
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document,
    ) {
      writer.t0("createdAt")
      customScalarAdapters.e<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.t0("url")
      Adapters.a.toJson(writer, customScalarAdapters, value.url)
      writer.t0("mimeType")
      Mime_ResponseAdapter.toJson(writer, customScalarAdapters, value.mimeType)
    }

    private val RESPONSE_NAMES: List<String> = listOf<String>("createdAt", "url", "mimeType")
  }

  public object Message :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message> {
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message {
      var id: Int? = null
      var createdAt: Instant? = null
      var documents: List<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document>? =
          null
      var message: String? = null
      var role: String? = null
      while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> id = Adapters.b.fromJson(reader, customScalarAdapters)
          1 -> createdAt = customScalarAdapters.e<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          // Each element is read through the Document adapter above.
          2 -> documents =
              I_2.l(Adapters.b(Document, false), reader, customScalarAdapters)
          3 -> message = Adapters.a.fromJson(reader, customScalarAdapters)
          4 -> role = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // documents is the only Message field without a fallback, so a message with no documents key
      // decodes with documents null.
      return com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message(
        id = id ?: Assertions.a(reader, "id"),
        createdAt = createdAt ?: Assertions.a(reader, "createdAt"),
        documents = documents,
        message = message ?: Assertions.a(reader, "message"),
        role = role ?: Assertions.a(reader, "role"),
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message,
    ) {
      writer.t0("id")
      Adapters.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("createdAt")
      customScalarAdapters.e<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.t0("documents")
      I_2.y(Adapters.b(Document, false)).toJson(writer, customScalarAdapters,
          value.documents)
      writer.t0("message")
      Adapters.a.toJson(writer, customScalarAdapters, value.message)
      writer.t0("role")
      Adapters.a.toJson(writer, customScalarAdapters, value.role)
    }

    /**
     * This list must stay in step with the branch numbers in Message.fromJson.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf<String>("id", "createdAt", "documents", "message", "role")
  }
}
