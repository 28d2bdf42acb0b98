package fq

/**
 * The screen base under the name some screens use.
 */
typealias BaseActivity2 = base.BaseActivity
