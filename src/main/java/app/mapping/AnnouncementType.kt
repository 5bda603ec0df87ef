package app.mapping

/** The icon an announcement card shows. */
enum class AnnouncementType { LOGO, CLOCK, FLAG }
