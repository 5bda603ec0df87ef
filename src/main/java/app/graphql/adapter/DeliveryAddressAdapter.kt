/*
 * Converts one delivery address from the GetCustomerViewModelQuery response between JSON and
 * DeliveryAddress. fromJson collects five fields into nullable locals by their selectName index
 * and leaves the loop on any other index. It then builds the object, with the nested address read
 * by Address1Adapter. toJson writes the fields back in the same order into an object the caller
 * has opened.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeliveryAddressAdapter : Adapter<GetCustomerViewModelQuery.DeliveryAddress> {
    /**
     * Index order drives the when in fromJson: for example "default" sits at position 3, so its
     * value lands in the `default` local.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "address", "default",
            "deliveryInstructions")

    const val INDEX_COUNT: Int = 8

    @Suppress("DUPLICATE_LABEL_IN_WHEN")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.DeliveryAddress {
        // Locals stay null until their key is seen, so fields may arrive in any order.
        var id: String? = null
        var name: String? = null
        var address: GetCustomerViewModelQuery.Address1? = null
        var `default`: Boolean? = null
        var deliveryInstructions: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id and name use the non-null StringAdapter, unlike deliveryInstructions, which
                // accepts JSON null.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() wraps Address1Adapter so the nested object's braces are consumed around
                // its own fields.
                2 -> address = Address1Adapter.obj().fromJson(reader, customScalarAdapters)
                3 -> `default` = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> deliveryInstructions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Construction happens only after the loop ends, and the !! checks make id, name, address
        // and default mandatory. For example, a response carrying only id and name throws
        // NullPointerException at address, while a missing deliveryInstructions simply stays null.
        return GetCustomerViewModelQuery.DeliveryAddress(id = id!!, name = name!!, address = address!!, `default` = `default`!!, deliveryInstructions =
                deliveryInstructions)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetCustomerViewModelQuery.DeliveryAddress)
    {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("address")
        // This mirrors the obj() wrapping in fromJson, so the address is written as a nested JSON
        // object.
        Address1Adapter.obj().toJson(writer, customScalarAdapters, value.address)
        writer.name("default")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.default)
        writer.name("deliveryInstructions")
        NullableStringAdapter.toJson(writer, customScalarAdapters,
                value.deliveryInstructions)
    }
}
