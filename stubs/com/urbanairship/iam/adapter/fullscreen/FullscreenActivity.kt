// Stand-in for Urban Airship's fullscreen in-app message activity (com.urbanairship.iam.adapter
// .fullscreen.FullscreenActivity). In-app messaging is part of the Airship service, which is not
// rebuilt here: the activity takes its display arguments out of the loader and closes.
package com.urbanairship.iam.adapter.fullscreen

import android.app.Activity
import android.os.Bundle
import com.urbanairship.iam.adapter.InAppDisplayArgsLoader

class FullscreenActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<InAppDisplayArgsLoader>("com.urbanairship.automation.EXTRA_DISPLAY_ARGS_LOADER")?.load()
        finish()
    }
}
