/*
 * Serializes a Success as a JSON object with a single pdfFile field. The File value goes to
 * whatever File adapter the supplied Moshi provides. Reading skips unknown keys and keeps the last
 * pdfFile value, and it fails on a null or absent pdfFile.
 */
package com.jalrirel.android.scanpdf

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.File

class ScanPdfRepo_RepoResponse_SuccessJsonAdapter(moshi: Moshi): JsonAdapter<ScanPdfRepo.RepoResponse.Success>() {

    private val options = JsonReader.Options.of("pdfFile")

    /**
     * How a File is encoded is left entirely to this adapter; this class only places the result
     * under the pdfFile key.
     */
    private val fileAdapter: JsonAdapter<File> = moshi.adapter(File::class.java, emptySet(), "pdfFile")

    override fun toJson(writer: JsonWriter, value_: ScanPdfRepo.RepoResponse.Success?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pdfFile")
        fileAdapter.toJson(writer, value_.pdfFile)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ScanPdfRepo.RepoResponse.Success {
        reader.beginObject()
        var pdfFileValue_: File? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws as an unexpected null rather than being
                    // stored.
                    pdfFileValue_ = fileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pdfFile", "pdfFile", reader)
                }
                -1 -> {
                    // Any key other than pdfFile is dropped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If pdfFile never appeared, for example in {}, the missing-property error is thrown while
        // building the Success.
        return ScanPdfRepo.RepoResponse.Success(
            pdfFile = pdfFileValue_ ?: throw Util.missingProperty("pdfFile", "pdfFile", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ScanPdfRepo.RepoResponse.Success"})"
}
