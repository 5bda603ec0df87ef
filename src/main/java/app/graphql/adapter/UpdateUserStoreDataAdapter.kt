/*
 * Reads and writes the UserStore mutation's Data, whose one field, updateUserStore, is handled by
 * UpdateUserStoreAdapter as a nullable object.
 */
package app.graphql.adapter

import app.api.operations.UserStoreMutation.Data
import app.api.operations.UserStoreMutation.UpdateUserStore
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateUserStoreDataAdapter : Adapter<Data> {
  private val FIELD_NAMES = listOf("updateUserStore")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    // Left null when updateUserStore is missing from the response.
    var updateUserStore: UpdateUserStore? = null

    while (true) {
      // Only index 0 is read; any other selectName result stops reading this object.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> updateUserStore = UpdateUserStoreAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(
      updateUserStore = updateUserStore,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // The name is always written, and nullable() emits JSON null when updateUserStore is null.
    writer.name("updateUserStore")
    UpdateUserStoreAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateUserStore)
  }
}
