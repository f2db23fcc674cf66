package app.refer

/**
 * Navigation destination for refer flow.
 */
sealed class ReferDestination {
  /**
   * Defaults to an empty studio name, so the destination can be built without one.
   */
  data class ReferContacts(val studioName: String = "") : ReferDestination()
}
