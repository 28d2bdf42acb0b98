package toolbar

/** A screen with a plain toolbar, under the name some screens use. */
typealias HasToolbar = toolbarhost.PlainToolbarHost
