package base

/**
 * The base of the screens that set their own content (Compose or a binding they hold themselves): the one class
 * `fq.BaseActivity2`, under the name these screens import.
 */
typealias BaseActivity2 = fq.BaseActivity2
