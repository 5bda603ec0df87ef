package app.json

import app.values.RecordedValue
import app.writer.JsonValue
import app.writer.JsonWriter

/**
 * A [JsonWriter] that delegates to another writer and stores values of type RecordedValue by path,
 * writing null in their place.
 */
internal class RecordingJsonWriter(private val delegate: JsonWriter) : JsonWriter {
    /**
     * Keyed by the writer path at the time of the call; a second RecordedValue at the same path
     * replaces the first.
     */
    private val _valuesByName = mutableMapOf<String, RecordedValue>()

    /**
     * Read-only view of the live map, so it reflects values recorded after it is read.
     */
    val valuesByName: Map<String, RecordedValue>
        get() = _valuesByName

    override val path: String
        get() = delegate.path

    override fun value(value: String): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun value(value: Boolean): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun value(value: Double): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun value(value: Long): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun value(value: Int): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun value(value: RecordedValue): JsonWriter {
        // The path is read before the null is written, so the key is the position the value would
        // have taken.
        _valuesByName[path] = value
        // Writing null in its place keeps the delegate's output structurally complete.
        return nullValue()
    }

    override fun beginArray(): JsonWriter {
        delegate.beginArray()
        return this
    }

    override fun endArray(): JsonWriter {
        delegate.endArray()
        return this
    }

    override fun beginObject(): JsonWriter {
        delegate.beginObject()
        return this
    }

    override fun endObject(): JsonWriter {
        delegate.endObject()
        return this
    }

    override fun jsonValue(value: JsonValue): JsonWriter {
        delegate.jsonValue(value)
        return this
    }

    override fun nullValue(): JsonWriter {
        delegate.nullValue()
        return this
    }

    override fun name(name: String): JsonWriter {
        delegate.name(name)
        return this
    }

    override fun close() {
        delegate.close()
    }
}
