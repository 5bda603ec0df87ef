/*
 * Serializes the store view-model query's single optional variable, storeId, into an object the
 * caller has already opened. toJson writes the key only for Optional.Present and unwraps it
 * through present(). fromJson is never a valid path.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

// Writes the query's variables; storeId is only sent when it is present.
object StoreViewModelVariablesAdapter : Adapter<GetStoreViewModelQuery> {
  /**
   * This adapter only writes variables, so reading one from JSON always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery {
    // Nothing is read from the reader before this throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetStoreViewModelQuery,
  ) {
    // Optional.Absent writes nothing, while Optional.Present(null) writes storeId as JSON null.
    // The server therefore receives the two cases differently.
    if (value.storeId is Optional.Present<*>) {
      writer.name("storeId")
      // present() lets NullableStringAdapter take the Optional directly and write its wrapped
      // value, either a string or null.
      NullableStringAdapter.present().toJson(
        writer,
        customScalarAdapters,
        value.storeId as Optional.Present<String?>,
      )
    }
  }
}
