/*
 * Writes the bitmap to a fixed cache file, then either closes at once in capture-only mode or
 * uploads the file on the io scheduler and handles the outcome on the main thread.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base

import android.graphics.Bitmap
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import timber.log.Timber

/**
 * Saves the signature as a PNG file and uploads it, then closes the screen.
 */
class BaseSignatureFormPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: BaseSignatureFormContract.View
) : BaseModulePresenter(view), BaseSignatureFormContract.Presenter {

    private val subscriptions = CompositeDisposable()

    override fun submitSignature(signature: Bitmap) {
        // Each submit overwrites the same signature.png in the cache directory.
        val file = File(view.context.cacheDir, "signature.png")
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { signature.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // In capture-only mode the file is written but never sent.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            view.closeScreen()
            return
        }
        view.showLoading(true)
        // The upload's progress callback is ignored.
        subscriptions.add(repository.sendSignature(file) { _, _ -> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.closeScreen() }) { error ->
                Timber.e(error)
                // On failure loading is turned off so done can be pressed again; on success the
                // screen closes with loading still shown.
                view.showLoading(false)
            })
    }

    override fun onDestroy() {
        // clear disposes a pending upload, so its callbacks no longer reach the view after
        // destroy.
        subscriptions.clear()
    }
}
