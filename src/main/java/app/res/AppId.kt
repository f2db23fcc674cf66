package app.res

import studios.Brand

/** The brand this build is for, under the name the schedule screens read it by. */
val appId: Brand get() = AppConfig.settings
