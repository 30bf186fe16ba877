/*
 * Converts Instruction.BasicInstruction to and from a JSON object with id, obd_protocol,
 * request_address, response_address and data keys. Byte fields go through adapters that Moshi
 * resolves for ByteString qualified by @HexString. The qualifier is found by reflecting on this
 * class's own annotated fields, which is why those fields carry the annotation. request_address
 * and data share one non-null adapter, while response_address uses a nullable one and may be
 * absent or null.
 */
package com.jalrirel.android.instructionkit.models

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.serialization.adapters.HexString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okio.ByteString

class Instruction_BasicInstructionJsonAdapter(moshi: Moshi) : JsonAdapter<Instruction.BasicInstruction>() {
    /**
     * Indices 0 to 4 of these names drive the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "obd_protocol", "request_address", "response_address", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val protocolAdapter: JsonAdapter<Protocol> = moshi.adapter(Protocol::class.java, emptySet(), "protocol")
    /**
     * The field target puts HexString on the backing field, so getFieldJsonQualifierAnnotations
     * can find it by the name string passed on this line; renaming the property without changing
     * that string would break the lookup.
     */
    @field:HexString
    private val byteStringAtHexStringAdapter: JsonAdapter<ByteString> = moshi.adapter(ByteString::class.java, Types.getFieldJsonQualifierAnnotations(Instruction_BasicInstructionJsonAdapter::class.java, "byteStringAtHexStringAdapter"), "requestAddressBytes")
    /**
     * Uses the same lookup as above, keyed to this property's own name.
     */
    @field:HexString
    private val nullableByteStringAtHexStringAdapter: JsonAdapter<ByteString?> = moshi.adapter(ByteString::class.java, Types.getFieldJsonQualifierAnnotations(Instruction_BasicInstructionJsonAdapter::class.java, "nullableByteStringAtHexStringAdapter"), "responseAddressBytes")

    override fun toString(): String = "GeneratedJsonAdapter(Instruction.BasicInstruction)"

    override fun fromJson(reader: JsonReader): Instruction.BasicInstruction {
        var id: Int? = null
        var protocol: Protocol? = null
        var requestAddressBytes: ByteString? = null
        // Stays null if response_address never appears, which the optional constructor parameter
        // accepts.
        var responseAddressBytes: ByteString? = null
        // The trailing underscore in data_ also shows up in its error messages.
        var data_: ByteString? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Error messages pair the Kotlin property name with its JSON key, for example
                // protocol with obd_protocol.
                1 -> protocol = protocolAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protocol", "obd_protocol", reader)
                2 -> requestAddressBytes = byteStringAtHexStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestAddressBytes", "request_address", reader)
                // There is no null check, so an explicit null and an absent key both leave
                // responseAddressBytes null.
                3 -> responseAddressBytes = nullableByteStringAtHexStringAdapter.fromJson(reader)
                // Reuses the request-address adapter, since both fields are required hex byte
                // strings.
                4 -> data_ = byteStringAtHexStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue discard the unknown key together with its whole
                    // value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field still null after the loop throws; a repeated key keeps the last
        // value read.
        return Instruction.BasicInstruction(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            protocol = protocol ?: throw Util.missingProperty("protocol", "obd_protocol", reader),
            requestAddressBytes = requestAddressBytes ?: throw Util.missingProperty("requestAddressBytes",
                "request_address", reader),
            responseAddressBytes = responseAddressBytes,
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Instruction.BasicInstruction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("obd_protocol")
        protocolAdapter.toJson(writer, value.protocol)
        writer.name("request_address")
        byteStringAtHexStringAdapter.toJson(writer, value.requestAddressBytes)
        writer.name("response_address")
        // The response_address key is written even when its value is null.
        nullableByteStringAtHexStringAdapter.toJson(writer, value.responseAddressBytes)
        writer.name("data")
        byteStringAtHexStringAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
