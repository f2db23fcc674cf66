package waiver

/** The selection mark that each date entry of a date picker owns. */
class Selection
