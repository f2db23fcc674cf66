/*
 * Two modes, DISPLAY and PICKER, with no behaviour attached here.
 */
package app.model3

enum class PickerMode { DISPLAY, PICKER }
