package app.model3

/**
 * Selection state of an item; ACTIVE items are not selectable.
 */
enum class SelectionState {
    ACTIVE, SELECTED, UNSELECTED;

    /**
     * ACTIVE is the only state that cannot be selected.
     */
    val isSelectable: Boolean
        get() = when (this) {
            ACTIVE -> false
            SELECTED, UNSELECTED -> true
        }
}
