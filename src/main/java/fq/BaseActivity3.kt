package fq

/**
 * The screen base under the name some screens use: its content is the screen's view binding.
 */
typealias BaseActivity3 = base.BaseActivity
