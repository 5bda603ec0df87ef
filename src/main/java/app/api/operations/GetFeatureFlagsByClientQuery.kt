/*
 * Defines an Apollo Kotlin query that asks for the feature flags that target one client type. The
 * clientType property is the only variable: serializeVariables hands it to
 * FeatureFlagsByClientVariablesAdapter, which fills $clientType in the document text. adapter()
 * turns the JSON response into Data through FeatureFlagsByClientDataAdapter. Each flag's value is
 * polymorphic: the document requests one inline fragment per concrete value type, and the nested
 * on* classes mirror those fragments.
 */
package app.api.operations

import app.graphql.adapter.FeatureFlagsByClientVariablesAdapter
import app.graphql.adapter.FeatureFlagsByClientDataAdapter
import app.model.ClientType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("TrailingComma")
data class GetFeatureFlagsByClientQuery(
    val clientType: ClientType,
) : Query<GetFeatureFlagsByClientQuery.Data> {
    /**
     * Both the list and its entries are nullable, so callers must handle a missing list as well as
     * null items inside it.
     */
    data class Data(
        val featureFlagsByClient: List<GetFeatureFlagsByClient?>?,
    ) : Query.Data

    /**
     * createdAt and updatedAt are typed Any, so their runtime form is whatever the data adapter
     * produces, and callers must cast them before use.
     */
    data class GetFeatureFlagsByClient(
        val createdAt: Any,
        val description: String?,
        val id: String,
        val targets: List<ClientType>,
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
     * __typename names the concrete value type that was returned. Read the on* property whose
     * fragment matches that type. The other on* properties belong to fragments that did not apply.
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
    override fun name(): String = "getFeatureFlagsByClient"

    // Operation id
    override fun id(): String = "e4850e8505f4750b2568667069e42a058f0b2af3568fb220c35130052956794d"

    // Operation document
    override fun document(): String = document

    // Writes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The adapter writes this instance's fields as the JSON variables object, so its keys must
        // match the variable names declared in document.
        FeatureFlagsByClientVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = FeatureFlagsByClientDataAdapter.obj()

    /**
     * Marks the response root as the field data of object type Query, which Apollo uses as the
     * starting point when it reads the result.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object {
        // The getter rebuilds the string on every access. ${'$'} puts a literal dollar sign into
        // the text, because a bare $ would start a Kotlin string template.
        val document: String
            get() =
                "query getFeatureFlagsByClient(${'$'}clientType: ClientType!) { getFeatureFlagsByClient(clientType: ${'$'}clientType) { createdAt description id targets active updatedAt value { __typename ... on FeatureFlagStringValue { __typename stringDefaultValue stringValue } ... on FeatureFlagBooleanValue { __typename booleanDefaultValue booleanValue } ... on FeatureFlagIntValue { __typename intDefaultValue intValue } ... on FeatureFlagFloatValue { __typename floatDefaultValue floatValue } ... on FeatureFlagStringArrayValue { __typename stringArrayDefaultValue stringArrayValue } ... on FeatureFlagObjectValue { __typename objectDefaultValue objectValue } } } }"
    }
}
