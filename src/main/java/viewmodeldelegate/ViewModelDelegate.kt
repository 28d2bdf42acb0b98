package viewmodeldelegate

/** A screen's view model created the first time it is read, under the name some screens use. */
typealias ViewModelDelegate<VM> = viewmodel.LazyViewModel<VM>
