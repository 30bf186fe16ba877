/*
 * Converts MethodSelectComplete to and from a JSON object whose only field, method, is handled by
 * Moshi's adapter for VehicleCreateMethod. fromJson matches each name in the object against a
 * one-entry options table. It keeps the last method value it sees and skips any other name along
 * with its value.
 */
package com.jalrirel.android.createvehiclemethodselect.internal

import com.jalrirel.android.createvehiclemethodselect.SelectCreateVehicleMethodUI
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MethodSelectDialogViewModel_State_MethodSelectCompleteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MethodSelectDialogViewModel.State.MethodSelectComplete>() {
    /**
     * selectName returns 0 for the method name and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("method")

    private val vehicleCreateMethodAdapter: JsonAdapter<SelectCreateVehicleMethodUI.VehicleCreateMethod> =
        moshi.adapter(SelectCreateVehicleMethodUI.VehicleCreateMethod::class.java, emptySet(), "method")

    override fun fromJson(reader: JsonReader): MethodSelectDialogViewModel.State.MethodSelectComplete {
        var method: SelectCreateVehicleMethodUI.VehicleCreateMethod? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for method is rejected here instead of being stored.
                0 -> method = vehicleCreateMethodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("method", "method", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MethodSelectDialogViewModel.State.MethodSelectComplete(
            method = method ?: throw Util.missingProperty("method", "method", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MethodSelectDialogViewModel.State.MethodSelectComplete?) {
        if (value == null) {
            // A null value is refused; writing a nullable value needs the nullSafe wrapper named
            // in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("method")
        vehicleCreateMethodAdapter.toJson(writer, value.method)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MethodSelectDialogViewModel.State.MethodSelectComplete)"
}
