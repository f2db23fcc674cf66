/*
 * Callbacks for opening the store, dismissing, or cancelling a download.
 */
package app.download

interface DownloadListener {
    fun onOpenStore()
    fun onDismiss()
    fun onCancel()
}
