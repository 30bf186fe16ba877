/*
 * Converts the ChatFragment model and its nested Message and Document values to and from JSON. The
 * outer adapter handles the chat's own fields and passes the messages array to the Message
 * adapter. That adapter passes each documents array to the Document adapter, so data flows from
 * ChatFragment to Message to Document. Each adapter pairs a table of names with a reader that
 * fills fields in any order and a writer that emits them in a fixed order. Timestamps use the
 * ISO8601DateTime adapter taken from the supplied CustomScalarAdapters.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.Mime
import com.jalrirel.android.graphqlapi.internal.type.SessionState
import com.jalrirel.android.graphqlapi.internal.type.adapter.Generation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.Mime_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.SessionState_ResponseAdapter
import java.time.Instant
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

// JSON adapters for the ChatFragment fragment and its nested Message and Document types.
public object ChatFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the chat's fields without opening or closing an object itself. Only nested
   * values get their braces, from obj(false), so the caller must already be inside the enclosing
   * JSON object.
   */
  public object ChatFragment :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment> {
    /**
     * Stores each field in a nullable local as its name is matched, then builds the model once no
     * further known name is reported. Fields may arrive in any order, and a repeated name
     * overwrites the earlier value.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment {
      // Every local starts null, so after the loop a null means the field was absent, or for
      // optional fields absent or JSON null.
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
      while(true) {
        // selectName returns the position of the current name in RESPONSE_NAMES, so each branch
        // number is tied to that list's order; "scanGeneration", for example, is at position 7.
        // Any other result, such as -1, ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          // Timestamps are decoded by whatever adapter customScalarAdapters holds for the
          // ISO8601DateTime scalar.
          1 -> createdAt = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          2 -> updatedAt = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          3 -> sessionState = SessionState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> previewText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> subjectText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> scanId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> scanGeneration =
              Generation_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> issueId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> vehicleId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null leaves messages null. Otherwise each array element is decoded as a whole
          // object by Message, and obj(false) supplies the object's start and end without
          // buffering.
          10 -> messages =
              Message.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, createdAt, updatedAt and sessionState are required, and missingField raises an error
      // naming whichever one stayed null; input with only "id": 5 fails on createdAt. The other
      // seven fields pass through as null.
      return com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment(
        id = id ?: missingField(reader, "id"),
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        updatedAt = updatedAt ?: missingField(reader, "updatedAt"),
        sessionState = sessionState ?: missingField(reader, "sessionState"),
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
     * Writes all eleven fields in a fixed order. Nullable ones are written as JSON null rather
     * than left out.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment,
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.updatedAt)
      writer.name("sessionState")
      SessionState_ResponseAdapter.toJson(writer, customScalarAdapters, value.sessionState)
      writer.name("previewText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewText)
      writer.name("subjectText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subjectText)
      writer.name("scanId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scanId)
      writer.name("scanGeneration")
      Generation_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.scanGeneration)
      writer.name("issueId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.issueId)
      writer.name("vehicleId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
      writer.name("messages")
      Message.obj(false).list().nullable().toJson(writer, customScalarAdapters,
          value.messages)
    }

    /**
     * Order matters because fromJson's when branches match these indexes. Inserting or reordering
     * a name here shifts every later branch.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf<String>("id", "createdAt", "updatedAt", "sessionState", "previewText", "subjectText",
        "scanId", "scanGeneration", "issueId", "vehicleId", "messages")
  }

  /**
   * Decodes a single attachment entry. All three fields are required, so an entry without url
   * fails in missingField rather than producing a partial Document.
   */
  public object Document :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document> {
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document {
      var createdAt: Instant? = null
      var url: String? = null
      var mimeType: Mime? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> createdAt = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> mimeType = Mime_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document(
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        url = url ?: missingField(reader, "url"),
        mimeType = mimeType ?: missingField(reader, "mimeType"),
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document,
    ) {
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("mimeType")
      Mime_ResponseAdapter.toJson(writer, customScalarAdapters, value.mimeType)
    }

    /**
     * Positions 0 to 2 match the branches in fromJson above.
     */
    private val RESPONSE_NAMES: List<String> = listOf<String>("createdAt", "url", "mimeType")
  }

  /**
   * Handles one chat message and passes its documents array to Document, just as ChatFragment
   * passes messages to this adapter.
   */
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
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> createdAt = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          2 -> documents =
              Document.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          3 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> role = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // documents is the only optional field: an absent or null array stays null, while a missing
      // id, createdAt, message or role triggers missingField.
      return com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message(
        id = id ?: missingField(reader, "id"),
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        documents = documents,
        message = message ?: missingField(reader, "message"),
        role = role ?: missingField(reader, "role"),
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message,
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.name("documents")
      Document.obj(false).list().nullable().toJson(writer, customScalarAdapters,
          value.documents)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("role")
      StringAdapter.toJson(writer, customScalarAdapters, value.role)
    }

    /**
     * Must stay in step with branch numbers 0 to 4 in fromJson.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf<String>("id", "createdAt", "documents", "message", "role")
  }
}
