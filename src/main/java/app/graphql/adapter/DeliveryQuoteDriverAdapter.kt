/*
 * Converts a delivery driver from the DeliveryQuoteMutation response between JSON and
 * DeliveryQuoteMutation.Driver. fromJson picks fields by their index in DRIVER_FIELD_NAMES and
 * passes the nested location to DeliveryQuoteLocationAdapter, which sees only the inner fields
 * because obj() handles the braces. toJson writes the same seven keys through the same wrapped
 * adapter. The caller owns the braces of the driver object itself.
 */
package app.graphql.adapter

import app.api.operations.DeliveryQuoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [DeliveryQuoteMutation.Driver].
 */
object DeliveryQuoteDriverAdapter : Adapter<DeliveryQuoteMutation.Driver> {

    /**
     * Only id is required. It is read with IntAdapter and forced with !!, so a driver without an
     * id throws NullPointerException. Every other field, location included, is null when absent or
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryQuoteMutation.Driver {
        // id is the only Int field, and the vehicle fields, vehicleYear included, are all held as
        // nullable strings.
        var id: kotlin.Int? = null
        var name: kotlin.String? = null
        var phone: kotlin.String? = null
        var vehicleMake: kotlin.String? = null
        var vehicleModel: kotlin.String? = null
        var vehicleYear: kotlin.String? = null
        var location: DeliveryQuoteMutation.Location? = null

        while (true) {
            // Indices match positions in DRIVER_FIELD_NAMES, and anything outside 0..6 stops
            // reading. A repeated name keeps its last value.
            when (reader.selectName(DRIVER_FIELD_NAMES)) {
                // id is read with the non-null IntAdapter, which makes it the only driver field
                // without a Nullable adapter.
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> vehicleMake = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> vehicleModel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> vehicleYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() handles the start and end of the nested object around
                // DeliveryQuoteLocationAdapter, and nullable() turns a JSON null into a null location.
                6 -> location = DeliveryQuoteLocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // location is passed on as read, so a driver whose location key was absent and one whose
        // location was JSON null both end up with a null location.
        return DeliveryQuoteMutation.Driver(
            id = id!!,
            name = name,
            phone = phone,
            vehicleMake = vehicleMake,
            vehicleModel = vehicleModel,
            vehicleYear = vehicleYear,
            location = location
        )
    }

    /**
     * Keys are written in DRIVER_FIELD_NAMES order, and the six nullable fields are written as
     * JSON null rather than skipped, so every key is always present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryQuoteMutation.Driver) {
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
        // Uses the same wrapping as fromJson, so a null location is written as JSON null.
        DeliveryQuoteLocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.location)
    }

    /**
     * Index 6 is location, the only entry handled by another adapter, so adding a name before it
     * means renumbering that branch.
     */
    private val DRIVER_FIELD_NAMES = listOf("id", "name", "phone", "vehicleMake", "vehicleModel", "vehicleYear", "location")
}
