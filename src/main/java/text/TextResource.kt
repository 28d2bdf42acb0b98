package text

/** A text given as a string resource or a plain string, under the name some screens use. */
typealias TextResource = ui.TextResource
