/*
 * Describes the DeliveryQuote GraphQL mutation for the Apollo runtime. serializeVariables writes
 * the DeliveryQuoteInput, the server runs DOCUMENT, and the adapter from adapter() decodes the
 * reply into Data, CreateDeliveryQuote, Delivery, Driver and Location. The operation is named
 * DeliveryQuote but its root field is createDeliveryQuote, so the property in Data follows the
 * field name.
 */
package app.api.operations

import app.graphql.adapter.CreateDeliveryQuoteDataAdapter
import app.graphql.adapter.CreateDeliveryQuoteVariablesAdapter
import app.model.DeliveryCancellationReason
import app.model.DeliveryQuoteError
import app.model.DeliveryQuoteInput
import app.model.DeliveryStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class DeliveryQuoteMutation(
    val input: DeliveryQuoteInput
) : Mutation<DeliveryQuoteMutation.Data> {
    companion object {
        const val OPERATION_NAME = "DeliveryQuote"
        const val OPERATION_ID = "009dfadc8e1cb6e097cd5ff788823ea27539d8b79f8a20c3925bfb982f2acdf5"

        /**
         * The backslashes stop Kotlin templating, so the server receives the literal variable
         * $input. The document nests driver and its location inside delivery, matching the class
         * nesting below.
         */
        val DOCUMENT: String
            get() = "mutation DeliveryQuote(\$input: DeliveryQuoteInput!) { createDeliveryQuote(input: \$input) { error delivery { id status deliveryAddressString feeCents tipCents estimatedMinutesToDelivery cancellationReason trackingUrl dropoffVerificationImageUrl pickupVerificationImageUrl dropoffSignatureImageUrl driver { id name phone vehicleMake vehicleModel vehicleYear location { lat lng } } pickupTimeEstimated pickupTimeActual dropoffTimeEstimated dropoffTimeActual expiresAt } } }"
    }

    // Operation name
    override fun name(): String = OPERATION_NAME

    // Operation id
    override fun id(): String = OPERATION_ID

    // Operation document
    override fun document(): String = DOCUMENT

    // Response adapter
    override fun adapter(): Adapter<Data> = CreateDeliveryQuoteDataAdapter.obj()

    /**
     * Returns a data field of the Mutation root type, with nothing selected beneath it.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Hands this instance to the adapter, which takes the input property from it.
        CreateDeliveryQuoteVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val createDeliveryQuote: CreateDeliveryQuote?
    ) : Mutation.Data

    /**
     * Both members are nullable, so a reply may carry an error, a delivery, both or neither.
     */
    data class CreateDeliveryQuote(
        val error: DeliveryQuoteError?,
        val delivery: Delivery?,
    )

    /**
     * Money fields are whole cents, for example a fee of 7.99 arrives as 799. The time fields are
     * Any?, so their runtime type is whatever the data adapter produces for them.
     */
    data class Delivery(
        val id: String,
        val status: DeliveryStatus,
        val deliveryAddressString: String,
        val feeCents: Int,
        val tipCents: Int,
        val estimatedMinutesToDelivery: Int?,
        val cancellationReason: DeliveryCancellationReason?,
        val trackingUrl: String?,
        val dropoffVerificationImageUrl: String?,
        val pickupVerificationImageUrl: String?,
        val dropoffSignatureImageUrl: String?,
        val driver: Driver?,
        val pickupTimeEstimated: Any?,
        val pickupTimeActual: Any?,
        val dropoffTimeEstimated: Any?,
        val dropoffTimeActual: Any?,
        val expiresAt: Any?,
    )

    data class Location(
        val lat: Double,
        val lng: Double,
    )

    /**
     * id is an Int here while Delivery.id is a String. A missing location leaves lat and lng
     * absent rather than zero.
     */
    data class Driver(
        val id: Int,
        val name: String?,
        val phone: String?,
        val vehicleMake: String?,
        val vehicleModel: String?,
        val vehicleYear: String?,
        val location: Location?,
    )
}
