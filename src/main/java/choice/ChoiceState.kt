/*
 * A closed set of two singleton states, so a when over them can be exhaustive.
 */
package choice

sealed class ChoiceState {
    object FirstChoice: ChoiceState()
    object SecondChoice: ChoiceState()
}
