/*
 * An empty open base type, used as XpassFilterUpdate's type bound.
 */
package app.main

open class ScreenModel
