/*
 * Describes a GraphQL query that sends promotion codes, a store id, a client type and cart items,
 * and reads back the codes evaluated and applied, the repriced items and the total discount. The
 * four constructor fields are the variables, and EvaluatePromotionsVariablesAdapter writes them as
 * JSON. The document text names every field to fetch. EvaluatePromotionsDataAdapter parses the
 * response into Data, then EvaluatePromotions, then Item and Removal. Apollo calls these members,
 * and they share only the immutable constructor fields.
 */
package app.api.operations

import app.graphql.adapter.EvaluatePromotionsVariablesAdapter
import app.graphql.adapter.EvaluatePromotionsDataAdapter
import app.model.CartItemInput
import app.model.ClientType
import app.model.OrderItemStatus
import app.model.ProductType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class EvaluatePromotionsQuery(
    val codes: List<String>,
    val storeId: String,
    val clientType: ClientType,
    val items: List<CartItemInput>,
) : Query<EvaluatePromotionsQuery.Data> {
    /**
     * A fixed operation id returned unchanged, which Apollo can send to identify the operation in
     * place of the full document text.
     */
    override fun id(): String = "88f338657e5ce3e407f12fe7a8962c8e6bea5a3a69d1f885e31b756a528f8ca2"

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * EvaluatePromotionsVariablesAdapter must write the variables codes, storeId, clientType and
     * items, the names the document declares.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EvaluatePromotionsVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun name(): String = "evaluatePromotions"

    /**
     * obj() wraps the data adapter so that it reads and writes a JSON object rather than a bare
     * value.
     */
    override fun adapter(): Adapter<Data> = EvaluatePromotionsDataAdapter.obj()

    /**
     * Declares the response root as a field named data on the Query type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object {
        // The getter rebuilds the string on each access. ${'$'} yields a literal dollar sign, so
        // Kotlin does not treat $codes as a string template.
        val OPERATION_DOCUMENT: String
            get() = "query evaluatePromotions(${'$'}codes: [ID!]!, ${'$'}storeId: ID!, ${'$'}clientType: ClientType!, ${'$'}items: [CartItemInput!]!) { evaluatePromotions(codes: ${'$'}codes, storeId: ${'$'}storeId, clientType: ${'$'}clientType, items: ${'$'}items) { codesEvaluated codesApplied message items { id sku quantity removals { id title subtitle } maxQuantity costCents adjustedCostCents note title subtitle imageUrl sortPriority type deliverable promotionsApplied groupMember addedBy name status completeAt } discountCents } }"
    }

    /**
     * Because evaluatePromotions is nullable, a null result from the server can be held as null.
     */
    data class Data(
        val evaluatePromotions: EvaluatePromotions?,
    ) : Query.Data

    data class EvaluatePromotions(
        val codesEvaluated: List<String>,
        val codesApplied: List<String>,
        val message: String,
        val items: List<Item>,
        val discountCents: Int,
    )

    /**
     * Only sku, quantity and maxQuantity are non-null. imageUrl and completeAt are typed Any? and
     * hold whatever the adapter decodes.
     */
    data class Item(
        val id: String?,
        val sku: String,
        val quantity: Int,
        val removals: List<Removal>?,
        val maxQuantity: Int,
        val costCents: Int?,
        val adjustedCostCents: Int?,
        val note: String?,
        val title: String?,
        val subtitle: String?,
        val imageUrl: Any?,
        val sortPriority: Int?,
        val type: ProductType?,
        val deliverable: Boolean?,
        val promotionsApplied: List<String>?,
        val groupMember: String?,
        val addedBy: String?,
        val name: String?,
        val status: OrderItemStatus?,
        val completeAt: Any?,
    )

    /**
     * Each removal needs an id and a title, and only subtitle may be null.
     */
    data class Removal(
        val id: String,
        val title: String,
        val subtitle: String?,
    )
}
