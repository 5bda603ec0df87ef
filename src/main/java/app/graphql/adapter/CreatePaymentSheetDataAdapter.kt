/*
 * Converts the createPaymentSheet mutation's response data between JSON and Data, handing the one
 * nested object to CreatePaymentSheetAdapter wrapped in obj() and nullable().
 */
package app.graphql.adapter

import app.api.operations.CreatePaymentSheetMutation.CreatePaymentSheet
import app.api.operations.CreatePaymentSheetMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreatePaymentSheetDataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("createPaymentSheet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var createPaymentSheet: CreatePaymentSheet? = null
        loop@ while (true) {
            // selectName skips keys not in RESPONSE_NAMES and returns a non-matching index once
            // the object has no more keys, which ends the loop; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createPaymentSheet = CreatePaymentSheetAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }
        // If the key never arrives, createPaymentSheet stays null, the same result as an explicit
        // JSON null.
        return Data(createPaymentSheet = createPaymentSheet)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("createPaymentSheet")
        // A null value is written as an explicit JSON null under the key rather than left out.
        CreatePaymentSheetAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.createPaymentSheet)
    }
}
