/*
 * Converts InstructionKit.Instruction to and from JSON with Moshi. fromJson takes keys in any
 * order and skips unknown ones. A null from the adapter fails for every key except
 * response_address, and after the object ends id, obd_protocol, request_address and data are all
 * required. The byte fields use adapters looked up with the HexString qualifier, so their JSON
 * form is whatever that qualified adapter produces. toJson always writes all five keys, in the
 * same order as options.
 */
package com.jalrirel.android.instructionkit

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString
import java.io.IOException
import java.util.Objects

@Suppress("unused")
class InstructionKit_InstructionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstructionKit.Instruction>() {
  /**
   * Each position matches a branch in fromJson: 0 id, 1 obd_protocol, 2 request_address, 3
   * response_address, 4 data. These JSON names differ from the Kotlin property names used in error
   * messages.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "obd_protocol",
      "request_address", "response_address", "data")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val protocolAdapter: JsonAdapter<Protocol> =
      moshi.adapter(Protocol::class.java, emptySet(), "protocol")

  private val byteStringAtHexStringAdapter: JsonAdapter<ByteString> =
      moshi.adapter(ByteString::class.java, setOf(HexString()), "requestAddressBytes")

  /**
   * This is the same qualified lookup as the adapter above and is used only for response_address,
   * whose null result is stored as is instead of raising unexpectedNull.
   */
  private val nullableByteStringAtHexStringAdapter: JsonAdapter<ByteString?> =
      moshi.adapter(ByteString::class.java, setOf(HexString()),
          "responseAddressBytes")

  override fun toString(): String = "GeneratedJsonAdapter(InstructionKit.Instruction)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): InstructionKit.Instruction {
    var id: Int? = null
    var protocol: Protocol? = null
    var requestAddressBytes: ByteString? = null
    var responseAddressBytes: ByteString? = null
    var data_: ByteString? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the adapter fails at once with unexpectedNull, while an absent key fails
        // later with missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> protocol = protocolAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "protocol", "obd_protocol", reader)
        2 -> requestAddressBytes = byteStringAtHexStringAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("requestAddressBytes", "request_address", reader)
        // No null check: null is kept, and the constructor accepts a null responseAddressBytes.
        3 -> responseAddressBytes = nullableByteStringAtHexStringAdapter.fromJson(reader)
        4 -> data_ = byteStringAtHexStringAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // An unknown key is not consumed by selectName, so both its name and its value must be
          // skipped before the next hasNext.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, because each branch overwrites the local.
    return InstructionKit.Instruction(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        protocol = protocol ?: throw Util.missingProperty("protocol",
            "obd_protocol", reader),
        requestAddressBytes = requestAddressBytes ?: throw Util.missingProperty(
            "requestAddressBytes", "request_address", reader),
        responseAddressBytes = responseAddressBytes,
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: InstructionKit.Instruction?): Unit {
    // Only non-null values are accepted: a null throws here, before anything is written.
    val value = Objects.requireNonNull<InstructionKit.Instruction>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)

    writer.name("obd_protocol")
    protocolAdapter.toJson(writer, value.protocol)

    writer.name("request_address")
    byteStringAtHexStringAdapter.toJson(writer, value.requestAddressBytes)

    writer.name("response_address")
    nullableByteStringAtHexStringAdapter.toJson(writer, value.responseAddressBytes)

    writer.name("data")
    byteStringAtHexStringAdapter.toJson(writer, value.data)

    writer.endObject()
  }
}
