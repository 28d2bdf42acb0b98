package savedstateargs

/** Where a screen's state is kept in its saved-state registry, under the name some screens use. */
typealias SavedStateArgs<S> = savedstate.SavedStateKey<S>
