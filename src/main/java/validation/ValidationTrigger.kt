package validation

/** When a form field's watcher reports a change, under the name the change-password form uses. */
typealias ValidationTrigger = formobserver.TextWatchMode
