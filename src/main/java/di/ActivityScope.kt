package di

/** Marks what lives as long as one screen, under the name some screens use. */
typealias ActivityScope = qualifiers.ActivityScope
