/*
 * Converts the updateUserStore result object between JSON and UserStoreMutation.UpdateUserStore.
 * fromJson matches each key against FIELD_NAMES by position and stops at the first selectName
 * result other than 0 or 1. toJson writes the same two keys in the same order. Neither method
 * opens or closes the object, so the caller must already be inside it on both sides.
 */
package app.graphql.adapter

import app.api.operations.UserStoreMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The JSON key "id" is held in id when reading and when writing, so the two directions
 * round-trip.
 */
object UpdateUserStoreAdapter : Adapter<UserStoreMutation.UpdateUserStore> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserStoreMutation.UpdateUserStore {
    var id: String? = null
    var storeId: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // storeId may be absent or null; only id is required below.
        1 -> storeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no id key was read, id is still null here and the !! throws NullPointerException before
    // any result is built.
    return UserStoreMutation.UpdateUserStore(
      id = id!!,
      storeId = storeId
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserStoreMutation.UpdateUserStore
  ) {
    // Written under "id", not "id", to match the key fromJson reads.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("storeId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }

  private val FIELD_NAMES: List<String> = listOf("id", "storeId")
}
