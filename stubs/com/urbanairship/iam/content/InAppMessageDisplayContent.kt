// Stand-in for Urban Airship's in-app message content (com.urbanairship.iam.content
// .InAppMessageDisplayContent): the app only passes the fullscreen kind to its display arguments.
package com.urbanairship.iam.content

sealed class InAppMessageDisplayContent {
    class FullscreenContent : InAppMessageDisplayContent()
}
