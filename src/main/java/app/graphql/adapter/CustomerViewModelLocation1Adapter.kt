/*
 * Reads and writes the latitude and longitude pair used as a driver's location; both lat and lng
 * are required Doubles, and unknown keys are skipped.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery.Location1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CustomerViewModelLocation1Adapter : Adapter<Location1> {
    private val RESPONSE_NAMES = listOf("lat", "lng")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location1 {
        var lat: Double? = null
        var lng: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either key is missing, its !! throws; for example {"lat": 1.0} reads lat and then
        // fails at lng.
        return Location1(lat = lat!!, lng = lng!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Location1
    ) {
        writer.name("lat")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lng")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
    }
}
