/*
 * Serializes the UserStoreMutation variables as two string entries, userId then storeId, into an
 * object the caller has already opened; this adapter writes no braces of its own. Variables are
 * only ever sent, so there is no reading path to support.
 */
package app.graphql.adapter

import app.api.operations.UserStoreMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the mutation's variables. They are never read back, so fromJson always throws.
 */
object UpdateUserStoreVariablesAdapter : Adapter<UserStoreMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserStoreMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserStoreMutation
  ) {
    writer.name("userId")
    // userId and storeId both go through StringAdapter, so neither may be null.
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }
}
