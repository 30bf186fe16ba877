/*
 * Reads and writes one item of the choices array as a Choice holding a required message object,
 * whose contents the Message adapter handles inside obj().
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RequestCFCByCacheIDMutation_ResponseAdapter_Choice : Adapter<RequestCFCByCacheIDMutation.Choice> {
    private val RESPONSE_NAMES: List<String> = listOf("message")

    /**
     * Loops over field names until selectName gives anything other than 0, then builds the Choice.
     * If message never appeared, the !! throws NullPointerException instead of returning a Choice
     * without one.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation.Choice {
        var _message: RequestCFCByCacheIDMutation.Message? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A repeated message field overwrites the earlier value, so the last one wins.
                0 -> _message = RequestCFCByCacheIDMutation_ResponseAdapter_Message.obj().fromJson(
                    reader,
                    customScalarAdapters
                )

                else ->
                    return RequestCFCByCacheIDMutation.Choice(
                        _message!!
                    )
            }
        }
    }

    /**
     * Writes only the name and value, because the caller's obj() wrapper supplies the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation.Choice) {
        writer.name("message")
        RequestCFCByCacheIDMutation_ResponseAdapter_Message.obj().toJson(writer, customScalarAdapters, value.message)
    }
}
