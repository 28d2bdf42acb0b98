package nationalid

import fq.Presenter

/**
 * The national ID screen: it hosts the form and its toolbar.
 */
interface NationalIdView : Presenter
