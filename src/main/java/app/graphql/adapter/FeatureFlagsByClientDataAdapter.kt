/*
 * Converts the feature flag query's top-level data between JSON and
 * GetFeatureFlagsByClientQuery.Data, and hands each flag object to GetFeatureFlagsByClientAdapter.
 * fromJson reads the single key into a local and builds Data when selectName finds no further
 * match; toJson writes the same key back.
 */
package app.graphql.adapter

import app.api.operations.GetFeatureFlagsByClientQuery
import app.api.operations.GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The top-level data of the feature flag query.
 */
object FeatureFlagsByClientDataAdapter : Adapter<GetFeatureFlagsByClientQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetFeatureFlagsByClientQuery.Data {
    var featureFlagsByClient: List<GetFeatureFlagsByClient?>? = null

    while (true) {
      // The response key is "getFeatureFlagsByClient" while the property is featureFlagsByClient.
      // FIELD_NAMES and toJson must both keep the key's spelling.
      when (reader.selectName(FIELD_NAMES)) {
        // The chain reads inside out: each element is an object, nullable() lets an element be
        // null, list() wraps them, and the final nullable() lets the whole list be null, so
        // [{...}, null] gives two entries, the second one null.
        0 -> featureFlagsByClient = GetFeatureFlagsByClientAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required: an absent key and a JSON null both give a null list.
    return GetFeatureFlagsByClientQuery.Data(
      featureFlagsByClient = featureFlagsByClient
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetFeatureFlagsByClientQuery.Data
  ) {
    writer.name("getFeatureFlagsByClient")
    // Writes with the same adapter chain as the read, so a null list becomes JSON null and null
    // elements stay null.
    GetFeatureFlagsByClientAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.featureFlagsByClient)
  }

  private val FIELD_NAMES: List<String> = listOf("getFeatureFlagsByClient")
}
