package app.graphql.adapter

import adapters.ScalarAdapter11
import app.api.operations.GetFeatureFlagsByClientQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ClientTypeInputAdapter : Adapter<GetFeatureFlagsByClientQuery> {
    // Variables are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureFlagsByClientQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetFeatureFlagsByClientQuery)
    {
        writer.name("clientType")
        ScalarAdapter11.toJson(writer, customScalarAdapters, value.clientType)
    }
}
