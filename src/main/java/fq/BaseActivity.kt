package fq

/**
 * The screen base under the name some screens use: these set their content themselves.
 */
typealias BaseActivity = BaseActivity2
