/*
 * Mirrors the schema's DocumentType enum of file formats, pairing each entry with its wire string
 * and resolving strings back through fromRawValue, which falls back to UNKNOWN__.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class DocumentType(val rawValue: String) {
    PDF("PDF"),
    TXT("TXT"),
    PNG("PNG"),
    JPG("JPG"),
    GIF("GIF"),
    MOV("MOV"),
    MP4("MP4"),
    MP3("MP3"),
    M4A("M4A"),
    SVG("SVG"),
    CSV("CSV"),
    RTF("RTF"),
    RTFD("RTFD"),
    DOC("DOC"),
    DOCX("DOCX"),
    EPUB("EPUB"),
    HTML("HTML"),
    ODT("ODT"),
    /** Returned by fromRawValue for raw values that match no other entry. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "DocumentType",
            listOf(
                "PDF", "TXT", "PNG", "JPG", "GIF", "MOV", "MP4", "MP3", "M4A", "SVG", "CSV", "RTF",
                "RTFD", "DOC", "DOCX", "EPUB", "HTML", "ODT"
            )
        )

        /**
         * A raw value such as "JPEG" or "pdf" matches no entry and returns UNKNOWN__ rather than
         * raising an exception.
         */
        fun fromRawValue(rawValue: String): DocumentType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
