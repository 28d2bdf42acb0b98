package selfie

import fq.Presenter

/**
 * The selfie verification screen: it hosts the status view and hands it its presenter.
 */
interface SelfieVerificationView : Presenter
