/*
 * Marks a list whose elements are all entries of one enum type.
 */
package zm

interface a_2<E : Enum<E>> : List<E>
