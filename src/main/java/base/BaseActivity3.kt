package base

/**
 * The screen base under the name some screens use.
 */
typealias BaseActivity3 = BaseActivity
