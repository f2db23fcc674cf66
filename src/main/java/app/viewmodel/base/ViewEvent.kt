/*
 * Event type whose only case, NoEvent, carries no data.
 */
package app.viewmodel.base

sealed class ViewEvent {
    object NoEvent : ViewEvent()
}
