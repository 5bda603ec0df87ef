/*
 * Converts one Hour between JSON and GetStoreViewModelQuery.Hour for the hours list of the store
 * view model. fromJson matches each key against HOURS_NAMES, reads it with that slot's adapter and
 * builds the Hour once selectName finds no further match. toJson forwards to write, which emits
 * the four pairs without opening or closing the object. The obj() wrapper that
 * GetStoreViewModelAdapter puts around this adapter supplies the braces in both directions.
 */
package app.graphql.adapter

import adapters.DayOfWeekAdapter
import app.api.operations.GetStoreViewModelQuery
import app.model.DayOfWeek
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps one entry of the store's hours; all four fields are required.
 */
object HourAdapter : Adapter<GetStoreViewModelQuery.Hour> {
    /**
     * Index order must match the branches in fromJson: close is 0, day 1, open 2 and budget 3.
     */
    private val HOURS_NAMES = listOf("close", "day", "open", "budget")

    /**
     * toJson adds nothing to write, so either entry point gives the same output.
     */
    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetStoreViewModelQuery.Hour
    ) =
            write(writer, customScalarAdapters, value)

    /**
     * close and open are read as untyped values, and day goes through DayOfWeekAdapter. Any key
     * still missing when the loop ends throws NullPointerException at construction.
     */
    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): GetStoreViewModelQuery.Hour {
        var close: Any? = null
        var day: DayOfWeek? = null
        var open: Any? = null
        var budget: Int? = null

        loop@ while (true) {
            when (reader.selectName(HOURS_NAMES)) {
                // close and open accept any JSON value, because AnyAdapter returns it untyped as
                // Any.
                0 -> close = AnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> day = DayOfWeekAdapter.fromJson(reader, customScalarAdapters)
                2 -> open = AnyAdapter.fromJson(reader, customScalarAdapters)
                // budget uses IntAdapter, which does not accept JSON null, so a null budget fails
                // while reading rather than at budget!!.
                3 -> budget = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }

        }

        return GetStoreViewModelQuery.Hour(
                close = close!!,
                day = day!!,
                open = open!!,
                budget = budget!!
        )
    }

    /**
     * Writes in the same order as HOURS_NAMES; the caller must open and close the object.
     */
    fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetStoreViewModelQuery.Hour
    ) {
        writer.name("close")
        // close and open are written with AnyAdapter, mirroring how fromJson reads them.
        AnyAdapter.toJson(writer, customScalarAdapters, value.close)
        writer.name("day")
        DayOfWeekAdapter.toJson(writer, customScalarAdapters, value.day)
        writer.name("open")
        AnyAdapter.toJson(writer, customScalarAdapters, value.open)
        writer.name("budget")
        IntAdapter.toJson(writer, customScalarAdapters, value.budget)
    }
}
