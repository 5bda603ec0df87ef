/*
 * Reads and writes the top-level data of the store view-model query, which holds a single
 * getStoreViewModel field. Both directions wrap GetStoreViewModelAdapter in obj(), which opens and
 * closes the nested object, and nullable(), which allows a JSON null there.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery.Data
import app.api.operations.GetStoreViewModelQuery.GetStoreViewModel
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StoreViewModelDataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("getStoreViewModel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var storeViewModel: GetStoreViewModel? = null
        // The labelled break leaves the while loop itself, not just the when.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> storeViewModel = GetStoreViewModelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the key never appears, storeViewModel stays null and Data is still built, because the
        // field is nullable.
        return Data(storeViewModel = storeViewModel)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("getStoreViewModel")
        GetStoreViewModelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.storeViewModel)
    }
}
