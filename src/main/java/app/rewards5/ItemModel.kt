/*
 * Declares no-argument success and failure callbacks for an implementer to handle.
 */
package app.rewards5

interface ItemModel {
	fun onSuccess()
	fun onFailure()
}
