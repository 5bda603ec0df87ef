/*
 * Converts the object-valued feature flag fragment between JSON and
 * GetFeatureFlagsByClientQuery.OnFeatureFlagObjectValue, where both flag values are arbitrary JSON
 * held as Any. fromJson loops over keys with selectName and returns from inside the loop as soon
 * as selectName yields an index outside the list, so building the result and leaving the loop
 * happen in one step. toJson delegates to writeObjectValue, which is public and can also be called
 * directly to append the three fields to an object the caller has opened.
 */
package app.graphql.adapter

import app.api.operations.GetFeatureFlagsByClientQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the object-valued feature flag variant. It reads and writes fields only, so obj()
 * must supply the enclosing object.
 */
object OnFeatureFlagObjectValueAdapter : Adapter<GetFeatureFlagsByClientQuery.OnFeatureFlagObjectValue> {
    /**
     * This is an expression body that returns whatever writeObjectValue returns, so toJson and
     * writeObjectValue always write the same keys.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetFeatureFlagsByClientQuery.OnFeatureFlagObjectValue,
    ) = writeObjectValue(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetFeatureFlagsByClientQuery.OnFeatureFlagObjectValue {
        var typename: String? = null
        var objectDefaultValue: Any? = null
        var objectValue: Any? = null
        while (true) {
            // There is no break here. The else branch is the only way out of the loop, and it also
            // builds the result.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Both values are required. AnyAdapter is used rather than NullableAnyAdapter, and
                // the !! below fails if either key is absent. The value is kept as whatever
                // AnyAdapter builds, with no further shape check.
                1 -> objectDefaultValue = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> objectValue = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> return GetFeatureFlagsByClientQuery.OnFeatureFlagObjectValue(
                    __typename = typename!!,
                    objectDefaultValue = objectDefaultValue!!,
                    objectValue = objectValue!!,
                )
            }
        }
    }

    /**
     * Positions here match the branch indexes in fromJson.
     */
    private val RESPONSE_NAMES =
        listOf(
            "__typename",
            "objectDefaultValue",
            "objectValue",
        )

    /**
     * Emits the fields in RESPONSE_NAMES order and passes both values to AnyAdapter exactly as
     * they are held.
     */
    fun writeObjectValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetFeatureFlagsByClientQuery.OnFeatureFlagObjectValue,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("objectDefaultValue")
        AnyAdapter.toJson(writer, customScalarAdapters, value.objectDefaultValue)
        writer.name("objectValue")
        AnyAdapter.toJson(writer, customScalarAdapters, value.objectValue)
    }
}
