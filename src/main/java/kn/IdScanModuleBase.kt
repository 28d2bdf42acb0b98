package kn

/** The text watch mode of form fields, under the name LabeledEditText imports it by. */
typealias IdScanModuleBase = formobserver.TextWatchMode
