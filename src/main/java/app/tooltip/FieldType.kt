package app.tooltip

/**
 * The profile name field a tooltip explains; its lower-cased name goes into the tooltip text.
 */
enum class FieldType {
    FIRST_NAME,
    LAST_NAME
}
