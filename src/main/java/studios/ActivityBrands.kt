package studios

// The brand flags that the performance activity tab reads.

/** The goals section shows on the activity tab for every brand, as the home tab's goal module does. */
fun Brand.hasGoalsSection(): Boolean = true

/** Stride's classes run on treadmills. */
fun Brand.hasTreads(): Boolean = this == Brand.STRIDE

/** The zone summary keeps all its zones for every brand of this build. */
fun Brand.hidesLastSummaryValue(): Boolean = false
