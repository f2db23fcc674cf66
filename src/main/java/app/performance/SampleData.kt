/*
 * Fixed sample lists that mix Int and Double values, so both are typed as List<Any>.
 */
package app.performance

object SampleData {

    val numbers: List<Any> = listOf(3, 3.5, 4, 5, 5.5, 6, 6.5, 7 , 7.5, 8, 8.5, 9, 9.5, 10, 10.5, 11, 11.5, 12, 12.5, 13, 13.5, 14, 14.5, 15, 15.5, 16)


    val mixedValues: List<Any> = listOf(4.5, 5, 5.5, 6.5, 7 , 7.5, 8, 8.5, 9, 9.5, 10, 10.5, 11)
}
