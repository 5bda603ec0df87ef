/*
 * Writes the variables of the feature flag query: toJson emits clientType through
 * ClientTypeAdapter, and fromJson always throws IllegalStateException, so this adapter only
 * serializes.
 */
package app.graphql.adapter

import adapters.ClientTypeAdapter
import app.api.operations.GetFeatureFlagsByClientQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureFlagsByClientVariablesAdapter : Adapter<GetFeatureFlagsByClientQuery> {
    // Variables are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureFlagsByClientQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetFeatureFlagsByClientQuery)
    {
        // Only the name/value pair is written; the surrounding variables object must already be
        // open on writer.
        writer.name("clientType")
        ClientTypeAdapter.toJson(writer, customScalarAdapters, value.clientType)
    }
}
