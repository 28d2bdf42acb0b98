package viewmodelfactory

/** A view model factory keeping the state of type S, under the name some screens use. */
typealias ViewModelFactory<S> = StateViewModelFactory<S>
