package app.api.operations

import app.graphql.adapter.ClientTypeInputAdapter
import app.graphql.adapter.FeatureFlagsQueryAdapter
import app.model.ClientType
import m5.a0_2
import m5.b_2
import m5.d
import m5.e0_2
import m5.o_2
import q5.g_2

/**
 * Fetches every feature flag for one client type; clientType is the only variable and the document
 * requires it.
 */
@Suppress("TrailingComma")
data class GetFeatureFlagsByClientQuery(
    val clientType: ClientType,
) : e0_2<GetFeatureFlagsByClientQuery.Data> {
    /**
     * Both the list and its entries may be null, so callers must handle a missing list and skip
     * null flags.
     */
    data class Data(
        val getFeatureFlagsByClient: List<GetFeatureFlagsByClient?>?,
    ) : a0_2.a_2

    data class GetFeatureFlagsByClient(
        val createdAt: Any,
        val description: String?,
        val id: String,
        val targets: List<Any>,
        val active: Boolean?,
        val updatedAt: Any?,
        val value: Value,
    )

    data class OnFeatureFlagBooleanValue(
        val __typename: String,
        val booleanDefaultValue: Boolean,
        val booleanValue: Boolean,
    )

    data class OnFeatureFlagFloatValue(
        val __typename: String,
        val floatDefaultValue: Double,
        val floatValue: Double,
    )

    data class OnFeatureFlagIntValue(
        val __typename: String,
        val intDefaultValue: Int,
        val intValue: Int,
    )

    data class OnFeatureFlagObjectValue(
        val __typename: String,
        val objectDefaultValue: Any,
        val objectValue: Any,
    )

    data class OnFeatureFlagStringArrayValue(
        val __typename: String,
        val stringArrayDefaultValue: List<String?>,
        val stringArrayValue: List<String?>,
    )

    data class OnFeatureFlagStringValue(
        val __typename: String,
        val stringDefaultValue: String,
        val stringValue: String,
    )

    /**
     * GraphQL fills an inline fragment's fields only when the value's concrete type matches it, so
     * at most the property matching __typename is expected non-null and the rest stay null.
     */
    data class Value(
        val __typename: String,
        val onFeatureFlagStringValue: OnFeatureFlagStringValue?,
        val onFeatureFlagBooleanValue: OnFeatureFlagBooleanValue?,
        val onFeatureFlagIntValue: OnFeatureFlagIntValue?,
        val onFeatureFlagFloatValue: OnFeatureFlagFloatValue?,
        val onFeatureFlagStringArrayValue: OnFeatureFlagStringArrayValue?,
        val onFeatureFlagObjectValue: OnFeatureFlagObjectValue?,
    )

    // Operation name
    override fun e(): String = "getFeatureFlagsByClient"

    // Operation id
    override fun c(): String = "e4850e8505f4750b2568667069e42a058f0b2af3568fb220c35130052956794d"

    // Operation document
    override fun d(): String = document

    // Writes the operation variables
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
    ) {
        ClientTypeInputAdapter.write(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun b(): b_2<Data> = FeatureFlagsQueryAdapter.d()

    companion object {
        // ${'$'} emits a literal $ so GraphQL variables are not read as Kotlin templates. The
        // selection mirrors the data classes above, so changing a field here needs the matching
        // property change.
        val document: String
            get() =
                "query getFeatureFlagsByClient(${'$'}clientType: ClientType!) { getFeatureFlagsByClient(clientType: ${'$'}clientType) { createdAt description id targets active updatedAt value { __typename ... on FeatureFlagStringValue { __typename stringDefaultValue stringValue } ... on FeatureFlagBooleanValue { __typename booleanDefaultValue booleanValue } ... on FeatureFlagIntValue { __typename intDefaultValue intValue } ... on FeatureFlagFloatValue { __typename floatDefaultValue floatValue } ... on FeatureFlagStringArrayValue { __typename stringArrayDefaultValue stringArrayValue } ... on FeatureFlagObjectValue { __typename objectDefaultValue objectValue } } } }"
    }
}
