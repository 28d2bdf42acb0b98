package screens

/** A screen of the app, as some screens declare themselves (no member is called). */
interface Screen
