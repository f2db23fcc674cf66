package entry

/**
 * Marks a screen that the app opens on before any tab: the main activity hides its navigation bar
 * while one shows.
 */
interface EntryScreenMarker
