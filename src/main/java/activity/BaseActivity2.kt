package activity

/** The base of the screens that set their own content, under the name some screens use. */
typealias BaseActivity2 = fq.BaseActivity2
