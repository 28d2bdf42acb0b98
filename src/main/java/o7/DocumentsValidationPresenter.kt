/*
 * Presenter and view contract for sending driving-licence pictures for the asset-sharing profile.
 * On view creation the presenter joins the first document state with the supported variants and
 * hands both to the view on the main thread. A send click asks the view for the camera, and the
 * picture it returns is uploaded as a multipart form. Loading shows around each request, and a
 * failure shows a string resource.
 */
package o7

import androidx.annotation.StringRes
import br.com.bravono.R
import com.cydaza.assetsharing.data.documents.DocumentStateApiDefinition
import com.cydaza.movo.data.documentValidation.DocumentValidationApiDefinition
import fq.Presenter
import hq.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The documents an asset-sharing rider sends (a picture of each side of the driving licence) and
 * where they stand.
 */
interface DocumentsValidationView : Presenter {
    fun showLoading(loading: Boolean)

    fun showState(state: String)

    fun showVariants(variants: List<String>)

    fun showError(@StringRes message: Int)

    fun openCamera(variant: String)
}

/**
 * Loads the documents' state and the sides the server takes; a picture taken of a side is sent and
 * the state read again.
 */
class DocumentsValidationPresenter internal constructor(
    private val validationApi: DocumentValidationApiDefinition,
    private val stateApi: DocumentStateApiDefinition
) : BasePresenter<DocumentsValidationView>() {

    /**
     * Holds the load and upload requests so detaching can cancel them before a callback reaches
     * the view.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated() {
        load()
    }

    private fun load() {
        view?.showLoading(true)
        // Only the first state emission is taken, and it fails if none arrives, so it can be
        // zipped with the single supported-documents call; if either call fails, the error branch
        // runs.
        disposables.add(
            stateApi.fetchState(PROFILE).firstOrError()
                .zipWith(validationApi.getSupportedDocuments(DOCUMENT_TYPE)) { state, supported -> state.data to supported.data }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (state, supported) ->
                        view?.showLoading(false)
                        view?.showState(state.state)
                        view?.showVariants(supported.variants)
                    },
                    {
                        view?.showLoading(false)
                        view?.showError(R.string.documents_validation_load_error)
                    }
                )
        )
    }

    fun onSendClick(variant: String) {
        view?.openCamera(variant)
    }

    fun onPictureTaken(variant: String, picture: File) {
        view?.showLoading(true)
        // Every part except the image is plain text, and the country part comes from the default
        // locale, so a device set to pt_BR sends BR.
        val text = "text/plain".toMediaType()
        // A successful upload calls load, which keeps the loading indicator up until the fresh
        // state and variants arrive; a failed upload hides it and shows the upload error.
        disposables.add(
            validationApi.uploadDocument(
                profile = PROFILE.toRequestBody(text),
                image = MultipartBody.Part.createFormData("image", picture.name, picture.asRequestBody("image/jpeg".toMediaType())),
                documentType = DOCUMENT_TYPE.toRequestBody(text),
                countryCode = Locale.getDefault().country.toRequestBody(text),
                detectedDocumentsId = "".toRequestBody(text),
                variant = variant.toRequestBody(text),
                capturer = CAPTURER.toRequestBody(text)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { load() },
                    {
                        view?.showLoading(false)
                        view?.showError(R.string.documents_validation_upload_error)
                    }
                )
        )
    }

    override fun onViewDetached() {
        // Clearing rather than disposing leaves the container usable, so a view created again can
        // start new requests.
        disposables.clear()
        super.onViewDetached()
    }

    companion object {
        /**
         * Sent as the profile, document type and capturer parts; PROFILE and DOCUMENT_TYPE also
         * key the state and supported-documents queries.
         */
        const val PROFILE = "asset_sharing"
        const val DOCUMENT_TYPE = "driving_license"
        const val CAPTURER = "camera"
    }
}
