package fetch

import coil.decode.DataSource
import coil.decode.ImageSource

/** A [FetchResult] to be decoded with [coil.decode.ImageSource]. */
class SourceResult(
    /** The source to be decoded. */
    val source: ImageSource,

    /** The MIME type of the data. Can be null if the MIME type is unknown. */
    val mimeType: String?,

    /** The method used to load the data. */
    val dataSource: DataSource
) : FetchResult() {

    /**
     * Value equality over source, mimeType and dataSource. hashCode combines the same fields, so
     * equal results hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SourceResult &&
            source == other.source &&
            mimeType == other.mimeType &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null mimeType contributes 0.
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
