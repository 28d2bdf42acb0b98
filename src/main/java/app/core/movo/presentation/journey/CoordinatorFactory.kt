/*
 * Drives the journey screen with RxJava chains. Each request runs on the io scheduler and answers
 * on the main thread, and every subscription goes into one CompositeDisposable that is cleared
 * when the view detaches. The current journey is the shared state: show sets it, a successful
 * finish picture clears it, and resume and the journey action read it. Both result launchers are
 * registered while the presenter is built, which the activity result API needs before the activity
 * starts.
 */
package app.core.movo.presentation.journey

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.core.movo.domain.asset.AssetType
import app.core.movo.domain.support.SupportAction
import app.core.movo.presentation.journey.marker.AssetMarkerUI
import app.core.movo.presentation.slider.content.AssetJourneyFragment
import app.core.rider.ui.base.BasePresenter
import com.cydaza.assetsharing.data.state.ASStateActionApiDefinition
import com.cydaza.assetsharing.data.state.ASStateApiDefinition
import com.cydaza.assetsharing.presentation.finishpicture.AssetSharingFinishPictureActivity
import com.cydaza.movo.data.asset.GetAssetsApiDefinition
import com.cydaza.movo.data.configuration.AssetSharingConfigurationApiDefinition
import com.cydaza.movo.data.regions.AssetSharingRegionsApiDefinition
import com.cydaza.movo.domain.asset.AvailableAssets
import com.cydaza.movo.domain.configuration.AssetSharingConfiguration
import com.cydaza.movo.domain.configuration.AssetBannerDetail
import com.cydaza.movo.presentation.journey.MovoJourneyArguments
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import configuration.AssetSharingConfigurationData
import f8.QrScanPresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import journey.JourneyDetails
import suggestion.RiderLocation

/**
 * The asset-sharing journey screen's presenter: a scanned QR code reserves an asset, whose journey
 * then shows in the slider; the journey's action starts the ride, then finishes it through the
 * finish picture screen. Around the rider, the map shows the providers' assets and geofences, with the
 * configuration's banner and support action.
 */
class CoordinatorFactory internal constructor(
    private val activity: AppCompatActivity,
    private val stateApi: ASStateApiDefinition,
    private val actionApi: ASStateActionApiDefinition,
    private val assetsApi: GetAssetsApiDefinition,
    private val configurationApi: AssetSharingConfigurationApiDefinition,
    private val regionsApi: AssetSharingRegionsApiDefinition,
    private val riderLocation: RiderLocation
) : BasePresenter<AssetSharingJourneyView>() {

    /**
     * clear rather than dispose leaves it usable, so the next resume can add new subscriptions.
     */
    private val disposables = CompositeDisposable()
    private var options: MovoJourneyArguments.Options? = null
    /**
     * Null means no journey is shown. Its state decides what onJourneyAction does.
     */
    var journey: JourneyDetails? = null
        private set

    /**
     * The QR screen returns the journey id as an extra. A cancelled scan or a missing id loads
     * nothing.
     */
    private val scanQr = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val journeyId = result.data?.getStringExtra(QrScanPresenter.EXTRA_JOURNEY_ID)
        if (result.resultCode == Activity.RESULT_OK && journeyId != null) {
            load(stateApi.fetchJourney(journeyId))
        }
    }

    /**
     * After a finished ride the screen goes back to scanning: it forgets the journey, shows the
     * scan button again and binds every journey fragment to null.
     */
    private val finishPicture = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            journey = null
            view?.showScanQrButton()
            activity.supportFragmentManager.fragments.filterIsInstance<AssetJourneyFragment>().forEach { it.bind(null) }
        }
    }

    fun onOptionsReceived(options: MovoJourneyArguments.Options) {
        this.options = options
    }

    fun onSlidersLaidOut() {
        view?.showScanQrButton()
    }

    /** An active journey of the rider shows again when the screen comes back; the map shows what is around. */
    fun onViewResumed() {
        // The surroundings reload on every resume. Active journeys are fetched only when none is
        // shown, and only the first is displayed, so a journey already on screen is not replaced.
        loadSurroundings()
        if (journey == null) {
            disposables.add(
                stateApi.getActiveJourneys()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ active -> active.journeys.firstOrNull()?.let { show(it) } }, { view?.showNoConnectivityWhisper() })
            )
        }
    }

    fun onScanQrClick() {
        scanQr.launch(Intent(activity, QrScanActivity::class.java))
    }

    /** Reserved: starts the ride; started: the finish picture screen ends it. */
    fun onJourneyAction() {
        // Nothing happens without a journey or for any state other than reserved and started; a
        // started journey with no asset also does nothing.
        val current = journey ?: return
        // The start action answers with the updated journey, which load passes to show. The finish
        // picture gets the journey and asset ids, the asset type and the provider, or an empty
        // string for a missing provider.
        when (current.state) {
            "reserved" -> load(actionApi.performAction(current.id, "start"))
            "started" -> current.asset?.let { asset ->
                finishPicture.launch(
                    Intent(activity, AssetSharingFinishPictureActivity::class.java).putExtras(
                        AssetSharingFinishPictureActivity.newArgs(current.id, current.assetId, asset.type, true, asset.provider.orEmpty())
                    )
                )
            }
        }
    }

    /**
     * The URL comes from the first provider configuration that has one, picked in
     * showSurroundings.
     */
    fun onSupportClick(action: SupportAction) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
    }

    fun onBannerClick(detail: AssetBannerDetail) {
        view?.showBannerDetail(detail)
    }

    fun onContextualButtonClick(hasSliderBackAction: Boolean) {
        onBackPressed(hasSliderBackAction)
    }

    /**
     * When the slider has its own back action, the screen stays and the slider handles it;
     * otherwise the activity finishes.
     */
    fun onBackPressed(hasSliderBackAction: Boolean) {
        if (!hasSliderBackAction) activity.finish()
    }

    /**
     * The configuration where the rider is, then the assets around and each provider's regions; the
     * assets show as the configuration allows them (AvailableAssets.getAssetsByType), and the camera
     * frames the rider with them.
     */
    private fun loadSurroundings() {
        // The position is read once, so the configuration and asset requests use the same point.
        val here = riderLocation.current()
        // The asset request starts only after the configuration arrives, and both answers arrive
        // together as a pair. A failure of either shows only the connectivity whisper.
        disposables.add(
            configurationApi.getAssetSharingConfiguration(here.latitude, here.longitude)
                .map { it.data }
                .flatMap { byProvider ->
                    assetsApi.getSurroundingAssets(here.latitude, here.longitude)
                        .map { assets -> byProvider to assets.data.toDomain() }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (byProvider, assets) -> showSurroundings(byProvider, assets) }, { view?.showNoConnectivityWhisper() })
        )
    }

    private fun showSurroundings(byProvider: Map<String, AssetSharingConfigurationData>, assets: AvailableAssets) {
        val configuration = AssetSharingConfigurationData.toDomain(byProvider)
        val markers = toMarkers(assets, configuration)
        view?.showAssets(markers)
        // The bounds start at the point the assets were requested for, so with no markers the
        // camera frames just that point.
        val area = LatLngBounds.builder().include(LatLng(assets.requestedPoint.point.latitude, assets.requestedPoint.point.longitude))
        markers.values.flatten().forEach { area.include(it.position) }
        view?.moveCameraToBounds(area.build(), null)
        // The banner and support URL each come from the first provider that has one, in the map's
        // order. With none, the banner and the support button are hidden.
        val banner = byProvider.values.firstNotNullOfOrNull { it.banner }
        view?.showBanner(banner)
        view?.setBannerVisible(banner != null)
        val supportUrl = byProvider.values.firstNotNullOfOrNull { it.supportUrl }
        supportUrl?.let { view?.setSupportAction(SupportAction(it)) }
        view?.setSupportButtonVisible(supportUrl != null)
        // concatMap fetches regions one provider at a time in key order and collects them into one
        // list. One failing provider fails the whole list and shows the whisper instead.
        disposables.add(
            Observable.fromIterable(byProvider.keys)
                .concatMap { provider -> regionsApi.getAssetRegions(provider) }
                .concatMapIterable { it.toDomain() }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showRegions(it) }, { view?.showNoConnectivityWhisper() })
        )
    }

    /**
     * The configuration decides which assets of each type are shown. Types are matched to
     * AssetType by name, so a MOPED group becomes MOPED markers, each with its asset's id and
     * location.
     */
    private fun toMarkers(assets: AvailableAssets, configuration: AssetSharingConfiguration): Map<AssetType, List<AssetMarkerUI>> =
        assets.getAssetsByType(configuration).entries.associate { (type, shown) ->
            AssetType.valueOf(type.name) to shown.map { AssetMarkerUI(it.asset.id, AssetType.valueOf(type.name), LatLng(it.asset.loc.latitude, it.asset.loc.longitude)) }
        }

    /**
     * Shared by the QR result and the start action. A failure only shows the whisper and leaves
     * the current journey unchanged.
     */
    private fun load(request: Single<JourneyDetails>) {
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show(it) }, { view?.showNoConnectivityWhisper() })
        )
    }

    /**
     * If a journey fragment is already attached, it is reused, so a new journey replaces its
     * content instead of stacking a second fragment; otherwise one is added to the slider.
     */
    private fun show(details: JourneyDetails) {
        journey = details
        view?.hideWhisper()
        view?.hideScanQrButton()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AssetJourneyFragment>().firstOrNull()
        if (fragment != null) {
            fragment.bind(details)
        } else {
            view?.showFragmentInSlider(AssetJourneyFragment.newInstance(details), true)
        }
    }

    /**
     * Clearing before the base detach keeps pending answers from reaching the view. The journey
     * and the launchers stay as they are.
     */
    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }
}
