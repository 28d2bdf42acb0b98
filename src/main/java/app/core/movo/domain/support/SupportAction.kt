package app.core.movo.domain.support

/** Where the support button takes the rider: a help page. */
class SupportAction(val url: String)
