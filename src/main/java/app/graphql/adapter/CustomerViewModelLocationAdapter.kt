/*
 * Maps a saved customer location between JSON and Location, with AddressAdapter handling the
 * nested address through obj(). fromJson collects keys into locals until selectName reports the
 * end of the object. It then requires id, address, name and default, and leaves
 * deliveryInstructions and type nullable. toJson writes the six keys back in list order.
 */
package app.graphql.adapter

import adapters.AddressTypeAdapter
import app.api.operations.GetCustomerViewModelQuery.Address
import app.api.operations.GetCustomerViewModelQuery.Location
import app.model.AddressType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CustomerViewModelLocationAdapter : Adapter<Location> {
    private val RESPONSE_NAMES = listOf("id", "address", "name", "deliveryInstructions", "default", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location {
        var id: String? = null
        var address: Address? = null
        var name: String? = null
        var deliveryInstructions: String? = null
        // default is a required Boolean: a missing key throws at its !!, and a JSON null throws
        // inside BooleanAdapter.
        var default: Boolean? = null
        var type0: AddressType? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // address is not wrapped in nullable(), so a JSON null address throws while it is
                // read, and a missing one throws at the !! below.
                1 -> address = AddressAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> deliveryInstructions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> default = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // type accepts null through nullable(), so an absent or null type yields a
                // Location whose type is null.
                5 -> type0 = AddressTypeAdapter.nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }
        return Location(id = id!!, address = address!!, name = name!!, deliveryInstructions =
                deliveryInstructions, default = default!!, type = type0)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Location
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("address")
        // The address is written inside its own braces through obj(), the counterpart of the read
        // at index 1.
        AddressAdapter.obj().toJson(writer, customScalarAdapters, value.address)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("deliveryInstructions")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryInstructions)
        writer.name("default")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.default)
        writer.name("type")
        AddressTypeAdapter.nullable().toJson(writer,
                customScalarAdapters, value.type)
    }
}
