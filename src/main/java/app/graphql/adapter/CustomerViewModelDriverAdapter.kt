/*
 * Reads and writes the driver nested in a delivery. fromJson fills locals by the index selectName
 * returns, and only id is required. The optional location is passed to
 * CustomerViewModelLocation1Adapter through obj() and nullable(). toJson writes all seven keys in
 * the same order, with nulls included.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CustomerViewModelDriverAdapter : Adapter<GetCustomerViewModelQuery.Driver> {
    /**
     * Seven keys; their positions are the branch numbers 0 to 6 in fromJson, so reordering this
     * list changes which adapter reads which field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "phone", "vehicleMake", "vehicleModel",
            "vehicleYear", "location")

    const val INDEX_COUNT: Int = 8

    @Suppress("DUPLICATE_LABEL_IN_WHEN")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.Driver {
        // The driver's id is an Int, while the delivery and customer ids are read as strings.
        var id: Int? = null
        var name: String? = null
        var phone: String? = null
        var vehicleMake: String? = null
        var vehicleModel: String? = null
        var vehicleYear: String? = null
        var location: GetCustomerViewModelQuery.Location1? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> vehicleMake = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> vehicleModel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> vehicleYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A null or missing location leaves location null; a location that is present must
                // carry both lat and lng, or reading it throws.
                6 -> location = CustomerViewModelLocation1Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only id is forced with !!, so a driver object without id throws NullPointerException,
        // while every other key may be absent.
        return GetCustomerViewModelQuery.Driver(id = id!!, name = name, phone = phone, vehicleMake = vehicleMake,
                vehicleModel = vehicleModel, vehicleYear = vehicleYear, location = location)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetCustomerViewModelQuery.Driver)
    {
        // Output order matches RESPONSE_NAMES, and optional fields are written as explicit null
        // rather than left out.
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("vehicleMake")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleMake)
        writer.name("vehicleModel")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleModel)
        writer.name("vehicleYear")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleYear)
        writer.name("location")
        CustomerViewModelLocation1Adapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.location)
    }
}
