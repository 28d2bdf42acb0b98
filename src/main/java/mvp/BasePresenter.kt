package mvp

/** A hosted view's presenter under the name some screens use. */
typealias BasePresenter<V> = base.Presenter<V>
