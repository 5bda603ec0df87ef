/*
 * Converts a latitude and longitude pair between JSON and DeliveryQuoteMutation.Location, reading
 * and writing only the two inner keys, while DeliveryQuoteDriverAdapter supplies the surrounding
 * object.
 */
package app.graphql.adapter

import app.api.operations.DeliveryQuoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [DeliveryQuoteMutation.Location].
 */
object DeliveryQuoteLocationAdapter : Adapter<DeliveryQuoteMutation.Location> {

    /**
     * Both coordinates are required, so a missing lat or lng throws NullPointerException at !!.
     * DeliveryQuoteDriverAdapter wraps this adapter with obj().nullable(), so the whole object may
     * still be absent there.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryQuoteMutation.Location {
        var lat: kotlin.Double? = null
        var lng: kotlin.Double? = null

        while (true) {
            // 0 is lat and 1 is lng, matching COORDINATES_FIELD_NAMES. Anything else ends the
            // loop.
            when (reader.selectName(COORDINATES_FIELD_NAMES)) {
                // Both coordinates go through DoubleAdapter with no range check here, so a lat of
                // 91.0 is stored as read.
                0 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeliveryQuoteMutation.Location(
            lat = lat!!,
            lng = lng!!
        )
    }

    /**
     * Both values are non-null Doubles, so neither key is ever written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryQuoteMutation.Location) {
        writer.name("lat")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lng")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
    }

    /**
     * Only fromJson uses this list, while toJson writes the key strings directly, so renaming a
     * key means changing both places.
     */
    private val COORDINATES_FIELD_NAMES = listOf("lat", "lng")
}
