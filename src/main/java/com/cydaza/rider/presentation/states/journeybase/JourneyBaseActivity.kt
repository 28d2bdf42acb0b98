/*
 * Hosts the journey screen as the view that JourneyBasePresenter drives: a map under two slide-up
 * panels, plus a toolbar, category bar, bottom sheet, floating banner, action buttons, help
 * buttons and a mini game. Slider movement arrives in onSliderPositionChanged and is stored per
 * slider in sliderHeights. From that height the screen derives the dimming, the map translation
 * and padding, the map-control and banner offsets, and the game translation. Dependencies are
 * injected at the start of onCreate. slideUpCoordinator only exists once setupListeners has run
 * setupSliderContainers, so every slider-related call depends on that order. Lifecycle callbacks
 * are forwarded by hand to the map, toolbar, category bar, bottom sheet and coordinator, and some
 * resume work waits for the next layout pass.
 */
package com.cydaza.rider.presentation.states.journeybase

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import activityresult.ActivityResultLauncher
import activityresult.ActivityResultLauncherProvider
import appupdate.AppUpdateDialog
import assetmarkers.AssetMarkers
import assetmarkers.AssetMarkersProvider
import assets.AssetsMarkerHost
import assets.AssetsMarkerOwner
import assetui.AssetMarkerUI
import base.BaseActivity3
import base.BaseView
import base.HelpContactConfiguration
import base.PresenterHost
import br.com.bravono.R
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityJourneyBaseBinding
import com.cydaza.rider.presentation.category_bar.CategoryBarController
import com.cydaza.rider.databinding.ViewJourneyTooltipBinding
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView
import com.cydaza.rider.presentation.customviews.map.MapView
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap
import com.cydaza.rider.presentation.toolbar.Toolbar
import com.cydaza.rider.presentation.toolbar.ToolbarController
import com.cydaza.rider.presentation.utils.doIfActive
import com.cydaza.rider.presentation.utils.filterSavedInstanceState
import com.cydaza.rider.rider_game.view.RiderGameView
import com.cydaza.slideup.SlideUp
import com.cydaza.slideup.SliderContainer
import com.cydaza.slideup.SliderContent
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.perf.metrics.AddTrace
import composables.WrappedButton
import coordinator.SlideUpCoordinator
import dialogs.ImageDialog
import dialogs.SimpleDialog
import enrollment.EnrollmentDialog
import extensions.animateVisibility
import extensions.asTextResource
import extensions.hide
import extensions.loadImage
import extensions.setVisible
import extensions.show
import extensions.TextResource
import feedback.FeedbackBanner
import feedback.FeedbackMessage
import gameconfig.RiderGameConfig
import home.MainSliderContent
import journey.ImageAuthenticatorHost
import journey.ImageAuthenticatorProvider
import journey.JourneyContainer
import journey.SlideUpHost
import journey.TooltipParams
import journey.mapOffsetFor
import journey.maxSliderHeight
import location.LocationProvidersChangedReceiver
import logging.logger
import mapobservers.MapObservable
import mapobservers.MapObserver
import mapobservers.MapObservers
import markers.PointMarkerFactory
import markers.PointMarkerType
import markers.PointMarkersView
import markers.SimpleMarkerOverMapRenderer
import monitoring.ThreadingStatus
import base.Presenter
import presentation.ActivityScope
import presentation.runWhenResumed
import ridergame.RiderGameListener
import screens.ScreenView
import slider.DimmableContent
import slider.SlideUpFragment
import suggestion.toDestination
import journeycreation.CreationStop
import journey.EXTRA_JOURNEY_ID
import journey.EXTRA_REPEAT_DROP_OFF
import journey.EXTRA_REPEAT_PICK_UP
import theme.AppTheme
import tooltip.Tooltip
import tooltip.createToolTip
import viewbinding.ActivityViewBindingDelegate
import viewmodel.AppViewModelFactory
import viewmodel.ViewModelFactoryProvider
import viewutils.doAfterLayout
import viewutils.doOnNextLayout
import viewutils.setOnSafeClickListener
import viewutils.showWithCallbacks
import javax.inject.Inject
import javax.inject.Provider

class JourneyBaseActivity : BaseActivity3(), JourneyBaseView, PresenterHost, ToolbarController.Listener,
    SlideUpCoordinator.Listener, JourneyContainer, PointMarkersView, ScreenView, MapObservable,
    AssetMarkersProvider, AssetsMarkerHost, SlideUpHost, ViewModelFactoryProvider,
    ActivityResultLauncherProvider, ImageAuthenticatorHost {

    @Inject
    @ActivityScope
    lateinit var journeyBasePresenter: JourneyBasePresenter
    /**
     * Registry of map observers; bindMap ties it to the activity lifecycle and the map view, and
     * updateAssetMarker fans out through it.
     */
    private val observers = MapObservers()

    @Inject
    lateinit var assetsMarkerOwner: AssetsMarkerOwner

    @Inject
    override lateinit var presenters: @JvmSuppressWildcards Map<Class<out BaseView>, Provider<Presenter<*>>>

    @Inject
    override lateinit var riderViewModelFactory: AppViewModelFactory
    /**
     * Created only in setupSliderContainers; reading it earlier, including from onPause or
     * onDestroy, throws UninitializedPropertyAccessException.
     */
    private lateinit var slideUpCoordinator: SlideUpCoordinator
    /**
     * Last value of mapOffsetFor stored by setSliderHeight; moveMapButtons subtracts it, so banner
     * callbacks that call moveMapButtons later reuse the offset from the last setSliderHeight
     * call.
     */
    private var sliderOffset = 0f

    @Inject
    override lateinit var imageAuthenticatorProvider: ImageAuthenticatorProvider

    @Inject
    override lateinit var activityResultLauncher: ActivityResultLauncher

    @Inject
    lateinit var toolbarController: ToolbarController

    @Inject
    lateinit var categoryBarController: CategoryBarController

    /**
     * Holds the tooltip currently shown, if any; its dismiss listener clears it back to null, and
     * closeTooltip and dismissTooltip act on it.
     */
    private var tooltip: Tooltip? = null

    override val binding: ActivityJourneyBaseBinding by ActivityViewBindingDelegate(ActivityJourneyBaseBinding::inflate)
    /**
     * Bound to the looper of the thread that builds the activity. hideRiderGame clears every
     * callback pending on it, including those queued through postDelayed.
     */
    private val mainHandler = Handler(Looper.myLooper()!!)
    /**
     * Last height in pixels of each slider, measured from the bottom of contentContainer. Each
     * slider gets one entry, written in onSliderPositionChanged, and maxSliderHeight reduces the
     * entries to one value.
     */
    private val sliderHeights = mutableMapOf<SlideUp, Int>()
    private val locationProvidersReceiver = LocationProvidersChangedReceiver()
    /**
     * Registers a single renderer, for PointMarkerType.SimpleOverMap, that draws into the
     * simpleMarkerOverMap view; it is built on first access, so binding must be ready by then.
     */
    override val pointMarkers: PointMarkerFactory by lazy {
        PointMarkerFactory(
            mapOf(PointMarkerType.SimpleOverMap to SimpleMarkerOverMapRenderer(binding.simpleMarkerOverMap))
        )
    }
    /**
     * Added to the game group's negative translation in updateSliderTranslation, so the game sits
     * this many pixels lower than the slider top.
     */
    val bannerHiddenOffset: Int by lazy { resources.getDimensionPixelSize(R.dimen.banner_hidden_offset) }
    /**
     * Game callbacks passed to the presenter in onResumeUpdate. On finish, the presenter is told
     * first and then the current slider fragment, if there is one.
     */
    private val riderGameListener = object : RiderGameListener {
        override fun onGameDismissed() {
            journeyBasePresenter.onRiderGameDismissed()
        }

        override fun onGameFinished() {
            journeyBasePresenter.onRiderGameFinished()
            notifyRiderGameFinished()
        }
    }
    /**
     * A 300 ms fade of the map overlay. When it ends, the overlay is hidden and its alpha is reset
     * to 1, so the next showMapOverlay starts fully opaque.
     */
    private val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 300
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                binding.mapOverlay?.hide()
                binding.mapOverlay?.alpha = 1f
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })
    }
    /**
     * Compose state read by WrappedButton in setupComposedViews; assigning it in showWrappedText
     * recomposes the button with the new text.
     */
    private var wrappedButtonText by mutableStateOf("")

    override fun getMap(): MapView {
        return binding.map
    }

    override fun onMapCleared() {
        binding.map?.clearMap()
    }

    override fun onEmptyEvent() {
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbarView
    }

    fun refreshToolbar() {
        binding.toolbarView.refreshPresenter()
    }

    override fun showThreadingStatus(status: ThreadingStatus) {
        val threadingMonitoring = binding.threadingMonitoring
        threadingMonitoring.activeCountText.text = status.activeCount.toString()
        threadingMonitoring.queuedCountText.text = status.queuedCount.toString()
        threadingMonitoring.completedCountText.text = status.completedCount.toString()
    }

    /**
     * Turning the feature on resets the game through onResumeUpdate; turning it off does nothing
     * here.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        if (enabled) {
            onResumeUpdate()
        }
    }

    override fun onBackRequested() {
        onBackPressed()
    }

    /**
     * The touch handler returns true for every event, so touches on the dim layer never reach the
     * map below. Lifting the finger slides the current slider to position 0.
     */
    fun setupDimmingViewTouchListener() {
        binding.dimmingView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                getSlideUp().slideTo(0)
            }
            true
        }
    }

    override fun setThreadingMonitoringVisible(show: Boolean) {
        binding.threadingMonitoring.threadingMonitoringLayout.setVisible(show)
    }

    /**
     * The group container and the RiderGameView are shown separately; animated only changes how
     * the group appears.
     */
    override fun showRiderGame(animated: Boolean) {
        if (animated) {
            binding.riderGameGroup.animateVisibility(true)
        } else {
            binding.riderGameGroup.setVisible(true)
        }
        getRiderGameView().show()
    }

    /**
     * Once the banner has appeared, the map buttons are moved again, because moveMapButtons counts
     * the banner's height only while it is visible.
     */
    fun showFloatingBanner(text: String, action: () -> Unit) {
        binding.floatingBanner.setText(text)
        binding.floatingBanner.animateVisibility(true, onEnd = { moveMapButtons(maxSliderHeight(sliderHeights)) })
        binding.floatingBanner.setOnSafeClickListener {
            action()
        }
    }

    override fun setToolbarEnabled(enabled: Boolean) {
        binding.toolbarView.setMenuEnabled(enabled)
    }

    override fun hideFloatingBanner() {
        // Moving the buttons after the hide animation removes the banner's height from the
        // offsets, since the banner is no longer VISIBLE by then.
        binding.floatingBanner.animateVisibility(false, onEnd = { moveMapButtons(maxSliderHeight(sliderHeights)) })
    }

    fun setRiderGameAlpha(alpha: Float) {
        getRiderGameView().alpha = alpha
    }

    /**
     * doIfActive gates the call, and runOnUiThread puts the fragment transaction on the main
     * thread, so callers may report the deadline from a background thread.
     */
    override fun showDeadlineDialog(deadline: Long) {
        doIfActive {
            runOnUiThread {
                EnrollmentDialog.newInstance(deadline, journeyBasePresenter::onUserEnrolled)
                    .show(supportFragmentManager, EnrollmentDialog::class.java.name)
            }
        }
    }

    override fun refreshActiveJourneys() {
        journeyBasePresenter.journeysRefreshRequested()
    }

    /**
     * Each configuration leaves at most one of the two help buttons visible, and None hides both.
     */
    override fun showHelpContact(helpContactConfiguration: HelpContactConfiguration) {
        when (helpContactConfiguration) {
            HelpContactConfiguration.RideHailing -> {
                showHelpEntryPoint()
                hideAssetSharingHelp()
            }
            HelpContactConfiguration.AssetSharing -> {
                showAssetSharingHelp()
                hideHelpEntryPoint()
            }
            HelpContactConfiguration.None -> {
                hideAssetSharingHelp()
                hideHelpEntryPoint()
            }
        }
    }

    override fun showTextButton() {
        binding.bottomButton.button.show()
    }

    override fun addObserver(observer: MapObserver) {
        observers.addObserver(observer)
    }

    /**
     * The text variant is chosen whenever text is present; each variant hides the other button, so
     * only one action button shows at a time.
     */
    override fun showActionButton(actionButtonUI: ActionButtonUI) {
        if (actionButtonUI.text != null) {
            showTextActionButton(actionButtonUI)
        } else {
            showIconActionButton(actionButtonUI)
        }
    }

    override fun showActiveJourneyDialog(onShowAccepted: () -> Unit) {
        SimpleDialog(
            this,
            title = R.string.journey_new_active_dialog_title,
            message = R.string.journey_new_active_dialog_content,
            positiveButtonText = android.R.string.ok,
            negativeButtonText = android.R.string.cancel,
            onPositiveClick = { onShowAccepted() }
        ).show()
    }

    override fun getActiveJourneysAssets(): AssetMarkers {
        return assetsMarkerOwner.getMarkers()
    }

    /**
     * The tooltip is anchored to the text of the text action button. It only has a visible target
     * after showTextActionButton has run.
     */
    override fun showTooltip(tooltipParams: TooltipParams) {
        val tooltipBinding = ViewJourneyTooltipBinding.inflate(layoutInflater)
        // The tooltip takes 80% of the screen width (in dp) plus its horizontal padding
        val maxWidth = (resources.displayMetrics.widthPixels / resources.displayMetrics.density * 0.8f).toInt() + 32
        val createdTooltip = createToolTip(binding.journeyTextActionButtonText, tooltipBinding) {
            setGravity(Gravity.BOTTOM)
            setBackgroundColor(tooltipParams.backgroundColor)
            setArrowPosition(tooltipParams.arrowPosition)
            setArrowAlignment(tooltipParams.arrowAlignment)
            setPadding(16)
            setCornerRadius(12)
            setMaxWidth(maxWidth)
            setLifecycleOwner(this@JourneyBaseActivity)
            setOnDismissListener {
                tooltipParams.onDismiss()
                tooltip = null
            }
            setOnShowListener {
                tooltipParams.onShow()
            }
        }
        // The tooltip is stored before its content is filled in. The header, title, close button
        // and body are set after show() on the same inflated binding.
        tooltip = createdTooltip
        createdTooltip?.show()
        tooltipBinding.tooltipHeader.visibility =
            if (tooltipParams.title == null && !tooltipParams.showCloseButton) View.GONE else View.VISIBLE
        tooltipBinding.tvTitle.text = tooltipParams.title
        tooltipBinding.tvTitle.visibility = if (tooltipParams.title == null) View.GONE else View.VISIBLE
        tooltipBinding.ivClose.apply {
            visibility = if (!tooltipParams.showCloseButton) View.GONE else View.VISIBLE
            setOnClickListener { closeTooltip() }
        }
        val body = tooltipParams.body
        if (body != null) {
            tooltipBinding.tvBody.text = body
        } else {
            tooltipBinding.tvBody.hide()
        }
    }

    override fun navigateBack() {
        super.goBack()
    }

    override fun getSimpleMarkerOverMap(): SimpleMarkerOverMap {
        return binding.simpleMarkerOverMap
    }

    /**
     * The callback runs on mainHandler, so a call to hideRiderGame cancels it if it has not run
     * yet.
     */
    fun postDelayed(f: () -> Unit, delayInMillis: Long) {
        mainHandler.postDelayed({ f() }, delayInMillis)
    }

    override fun showDialog(
        title: String?,
        imageUrl: String?,
        body: String?,
        positiveText: String?,
        negativeText: TextResource,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        // The body is required: a null body throws at the !! before the dialog is built. Both
        // buttons dismiss the dialog before running the caller's action.
        ImageDialog(
            this,
            imageUrl = imageUrl,
            title = title?.asTextResource(),
            body = body!!.asTextResource(),
            positiveText = positiveText?.asTextResource(),
            negativeText = negativeText,
            onPositiveClick = {
                it.dismiss()
                onPositive()
            },
            onNegativeClick = {
                it.dismiss()
                onNegative()
            },
            positiveButtonColor = R.color.default_action_primary
        ).show()
    }

    override fun bindMap(lifecycle: Lifecycle, mapView: CydazaGoogleMapView) {
        observers.bind(lifecycle, mapView)
    }

    /**
     * The image is set before showFloatingBanner, so the banner already shows it when it appears.
     */
    override fun showBanner(text: String, imageRes: Int, action: () -> Unit) {
        binding.floatingBanner.setImage(imageRes)
        showFloatingBanner(text, action)
    }

    fun resetRiderGame() {
        getRiderGameView().reset()
    }

    /**
     * The click listener is set again on every call; it sends the request through
     * helpRequestedFromBase, while the other help button uses helpRequested.
     */
    fun showAssetSharingHelp() {
        binding.assetSharingHelpEntryPointButton.show()
        binding.assetSharingHelpEntryPointButton.setOnClickListener {
            journeyBasePresenter.helpRequestedFromBase()
        }
    }

    fun stopRiderGame() {
        getRiderGameView().setRunning(false)
    }

    fun closeTooltip() {
        tooltip?.close()
    }

    override fun getRootContainerView(): View {
        return binding.rootView
    }

    fun startRiderGame() {
        getRiderGameView().setRunning(true)
    }

    /**
     * The dim layer is shown at a fixed alpha of 0.32, the level updateDimming uses when content
     * asks to dim fully.
     */
    fun showDimmingView() {
        binding.dimmingView.show()
        binding.dimmingView.alpha = 0.32f
    }

    /**
     * The slider height is applied only after the fragment's view has been laid out and only if
     * the fragment is visible. If the view does not exist yet, no height is applied here, and
     * onSliderPositionChanged updates it later.
     */
    fun showFragment(fragment: SlideUpFragment, showImmediate: Boolean, forceReplaceCurrentFragment: Boolean) {
        logger().debug {
            "showFragment in JourneyBaseActivity called " + fragment.javaClass.name + " showImmediate " + showImmediate
        }
        slideUpCoordinator.showFragment(fragment, showImmediate, forceReplaceCurrentFragment)
        fragment.view?.doAfterLayout {
            if (fragment.isVisible) {
                setSliderHeight(fragment.getSliderHeight())
            }
        }
    }

    override fun showAppUpdateDialog(versionName: String, deadline: Long) {
        doIfActive {
            runOnUiThread {
                AppUpdateDialog.newInstance(versionName, deadline)
                    .show(supportFragmentManager, AppUpdateDialog::class.java.name)
            }
        }
    }

    override fun showRegions(regions: List<ASRegion>) {
        binding.map?.setRegions(regions)
    }

    override fun getMapBlockingOverlay(): View {
        return binding.mapBlockingSoftDimOverlay
    }

    /**
     * Resolved on every read from the coordinator's current slider, so it follows whichever of the
     * two containers is active.
     */
    val sliderContainer: SliderContainer
        get() = slideUpCoordinator.getCurrentSlider().getContainer()

    fun showHelpEntryPoint() {
        binding.helpEntryPointButton.show()
        binding.helpEntryPointButton.setOnClickListener {
            journeyBasePresenter.helpRequested()
        }
    }

    /**
     * Every registered observer is notified, including assetsMarkerOwner, which onCreate adds.
     */
    override fun updateAssetMarker(assetMarkerUI: AssetMarkerUI) {
        for (observer in getMapObservers()) {
            observer.onAssetMarkerUpdated(assetMarkerUI)
        }
    }

    fun currentSliderContent(): SliderContent? {
        return sliderContainer.sliderContent
    }

    override fun hideWrappedButton() {
        binding.myWrappedButton.hide()
    }

    /**
     * The UI model is stored in the view's tag so that hideActionButtonsOfType can later match it
     * by class.
     */
    fun showIconActionButton(actionButtonUI: ActionButtonUI) {
        binding.journeyTextActionButton.hide()
        binding.journeyActionButton.setBackgroundResource(actionButtonUI.backgroundRes)
        binding.journeyActionButton.loadImage(actionButtonUI.icon, actionButtonUI.iconTint)
        binding.journeyActionButton.setOnClickListener {
            journeyBasePresenter.actionButtonClicked(actionButtonUI)
        }
        binding.journeyActionButton.tag = actionButtonUI
        binding.journeyActionButton.show()
    }

    override fun isMainSliderContentShown(): Boolean {
        return currentSliderContent() is MainSliderContent
    }

    fun getContentContainerHeight(): Int {
        return binding.contentContainer.height
    }

    override fun getMapObservers(): Collection<MapObserver> {
        return observers.getAll()
    }

    /**
     * clearAnimation cancels any running fade before alpha is reset to 1 and the overlay is shown.
     */
    fun showMapOverlay() {
        binding.mapOverlay.clearAnimation()
        binding.mapOverlay.alpha = 1f
        binding.mapOverlay.show()
    }

    override fun getContainerId(): Int {
        return sliderContainer.contentId
    }

    override fun getSlideUp(): SlideUp {
        return slideUpCoordinator.getCurrentSlider()
    }

    /**
     * The game is hidden without animation, which also clears pending handler callbacks and
     * notifies the presenter, before the presenter prepares a new round with riderGameListener.
     */
    override fun onResumeUpdate() {
        hideRiderGame(false)
        journeyBasePresenter.prepareRiderGame(riderGameListener)
    }

    override fun showExitWarning(onShow: () -> Unit, onDismiss: () -> Unit) {
        val snackbar = Snackbar.make(binding.map, R.string.exit_warning, Snackbar.LENGTH_SHORT)
        snackbar.showWithCallbacks(onShow, onDismiss)
    }

    /**
     * Chooses between full dimming, no dimming and a partial dim based on how much of the slider
     * sits above its peek height. onDimmingViewUpdated receives whether the dim layer ended up
     * shown.
     */
    fun updateDimming(sliderHeight: Int, activityHeight: Int, onDimmingViewUpdated: (Boolean) -> Unit) {
        val container = sliderContainer
        val dimmableContent = container.sliderContent as? DimmableContent
        val dimmingThreshold = dimmableContent?.dimmingThreshold
        // Content that asks for full dimming gets the fixed 0.32 alpha, whatever the slider's
        // position.
        if (dimmableContent?.shouldDimFully() == true) {
            showDimmingView()
            onDimmingViewUpdated(true)
            return
        }
        // Content that is not DimmableContent, or that has no threshold, is never dimmed.
        if (dimmingThreshold == null) {
            hideDimmingView()
            onDimmingViewUpdated(false)
            return
        }
        val visibleHeight = sliderHeight - container.getPeekHeight()
        val isAboveThreshold = visibleHeight > dimmingThreshold
        // The ratio floor is 0.5 unless the threshold alone takes up more than half of the
        // activity's height.
        val minRatio = Math.max(0.5f, (dimmingThreshold.toDouble() / activityHeight.toDouble()).toFloat())
        val ratio = visibleHeight / activityHeight.toDouble()
        // Example: slider 1600, peek 200, threshold 600, activity 2000 gives a visible height of
        // 1400 and a floor of max(0.5, 0.3) = 0.5. The ratio is 0.7, so the alpha is 0.2. At a
        // slider of 1200 the ratio is 0.5 and the alpha is 0.
        if (ratio >= minRatio && isAboveThreshold) {
            binding.dimmingView.alpha = ratio.toFloat() - minRatio
            binding.dimmingView.show()
            onDimmingViewUpdated(true)
        } else {
            hideDimmingView()
            onDimmingViewUpdated(false)
        }
    }

    override fun showContent(content: FeedbackMessage) {
        FeedbackBanner.show(binding.rootView, content)
    }

    override fun getRiderGameView(): RiderGameView {
        return binding.riderGameView
    }

    private fun notifyRiderGameFinished() {
        (currentSliderContent() as? SlideUpFragment)?.onRiderGameFinished()
    }

    /**
     * Positions are measured from the top of contentContainer, so subtracting them from its
     * measured height gives heights from the bottom. Example: height 2000 and slider position 1400
     * store 600 for this slider; content position 1300 gives a content height of 700.
     */
    override fun onSliderPositionChanged(slider: SlideUp, contentPosition: Float, sliderPosition: Float) {
        val measuredHeight = binding.contentContainer.measuredHeight
        val contentHeight = Math.round(measuredHeight - contentPosition)
        sliderHeights[slider] = Math.round(measuredHeight - sliderPosition)
        updateDimming(contentHeight, measuredHeight) {
            // The map buttons move only when the dim layer ended up hidden; while dimmed they stay
            // where they were.
            didPageMovedAndUpdateDimmingIfNecessary(slider, maxSliderHeight(sliderHeights), !it)
        }
        // The game is translated using the combined height of all sliders, not just the one that
        // moved.
        updateSliderTranslation(maxSliderHeight(sliderHeights), contentHeight)
    }

    override fun showActiveJourneysError() {
        logger().error {
            "Can not fetch showActiveJourneysError. This is pretty serious because if the socket fails too, the user wont see it journeys"
        }
    }

    /**
     * Creating the slider containers here is what initialises slideUpCoordinator, so every
     * slider-related method depends on this having run.
     */
    override fun setupListeners() {
        binding.toolbarView.listener = this
        binding.bottomSheetView.setListener(this)
        setupSliderContainers()
    }

    /**
     * If the slider's fragment asks to move the map, the map offset is applied, and the buttons
     * move only when moveButtons is true. Otherwise only the buttons are moved, and only when
     * moveButtons is true.
     */
    fun didPageMovedAndUpdateDimmingIfNecessary(slider: SlideUp, height: Int, moveButtons: Boolean) {
        val fragment = slider.getContainer().sliderContent as? SlideUpFragment
        if (fragment != null && fragment.shouldMoveMap()) {
            setSliderHeight(height, moveButtons)
        } else if (moveButtons) {
            moveMapButtons(height)
        }
    }

    fun showTextActionButton(actionButtonUI: ActionButtonUI) {
        // Throws IllegalArgumentException when the text is missing; showActionButton only routes
        // here when the text is present.
        val text = requireNotNull(actionButtonUI.text) { "Text should not be null" }
        binding.journeyActionButton.hide()
        binding.journeyTextActionButtonText.text = text.resolve(this)
        actionButtonUI.textColor?.let {
            binding.journeyTextActionButtonText.setTextColor(ContextCompat.getColor(this, it))
        }
        binding.journeyTextActionButton.setOnClickListener {
            journeyBasePresenter.actionButtonClicked(actionButtonUI)
        }
        binding.journeyTextActionButton.tag = actionButtonUI
        binding.journeyTextActionButton.setBackgroundResource(actionButtonUI.backgroundRes)
        if (actionButtonUI.icon != null) {
            binding.journeyTextActionButtonIcon.loadImage(actionButtonUI.icon)
            binding.journeyTextActionButtonIcon.show()
        } else {
            binding.journeyTextActionButtonIcon.hide()
        }
        binding.journeyTextActionButton.show()
    }

    override fun getFitMapButton(): ImageView {
        return binding.mapButtons.fitMapButton
    }

    /**
     * A null type hides both buttons. Otherwise a button is hidden only when its tag's exact
     * runtime class equals the type, so a subclass instance does not match. Any tooltip is
     * dismissed in both cases.
     */
    override fun hideActionButtonsOfType(type: Class<out ActionButtonUI>?) {
        if (type != null) {
            if (binding.journeyActionButton.tag?.javaClass == type) {
                binding.journeyActionButton.hide()
            }
        } else {
            binding.journeyActionButton.hide()
        }
        if (type != null) {
            if (binding.journeyTextActionButton.tag?.javaClass == type) {
                binding.journeyTextActionButton.hide()
            }
        } else {
            binding.journeyTextActionButton.hide()
        }
        dismissTooltip()
    }

    fun dismissTooltip() {
        tooltip?.dismiss()
    }

    override fun getMapFloatingBubble(): TextView {
        return binding.mapFloatingBubble
    }

    fun hideAssetSharingHelp() {
        binding.assetSharingHelpEntryPointButton.hide()
    }

    /**
     * Results with other request codes are passed to every fragment in supportFragmentManager, so
     * fragments must not use 16 or 17 as request codes. super is called in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            GOOGLE_PAY_REQUEST_CODE -> {
                // The synchronisation is deferred until the activity is resumed.
                runWhenResumed {
                    journeyBasePresenter.activeJourneysSynchronizeRequested(false)
                }
            }
            SET_DESTINATION_REQUEST_CODE -> {
                // A destination is taken only when the result is RESULT_OK with data, but journeys
                // are synchronised even when the picker was cancelled.
                data?.takeIf { resultCode == RESULT_OK }?.let { journeyBasePresenter.onDestinationPicked(it.toDestination()) }
                journeyBasePresenter.activeJourneysSynchronizeRequested(true)
            }
            else -> {
                supportFragmentManager.fragments.forEach {
                    it.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The current slider content gets the first chance to handle back. The presenter decides only
     * when there is no content or the content did not consume the press, and super is never
     * called.
     */
    override fun onBackPressed() {
        val content = currentSliderContent()
        if (content == null || !content.handleBackPressed()) {
            journeyBasePresenter.backRequested()
        }
    }

    @AddTrace(name = "JourneyBaseActivityOnCreateTrace", enabled = true)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before anything
        // below reads them.
        RiderApplication.inject(this)
        // The base class receives a filtered bundle, while the map, toolbar, category bar and
        // bottom sheet below restore from the unfiltered savedInstanceState.
        super.onCreate(filterSavedInstanceState(savedInstanceState))
        binding.map.onCreateMap(savedInstanceState)
        bindMap(lifecycle, binding.map)
        addObserver(assetsMarkerOwner)
        getToolbar().container = toolbarController
        getToolbar().initPresenter(savedInstanceState)
        binding.categoryBar.container = categoryBarController
        binding.categoryBar.initPresenter(savedInstanceState)
        binding.bottomSheetView.setContainer(this)
        binding.bottomSheetView.create(savedInstanceState)
        lifecycle.addObserver(getRiderGameView())
        getRiderGameView().setEventListener(journeyBasePresenter::onRiderGameEvent)
        binding.bottomButton.button.setOnSafeClickListener {
            journeyBasePresenter.requestPreBookedRideButtonPressed()
        }
        setupDimmingViewTouchListener()
        // Listens for changes to the location providers; onDestroy unregisters the receiver.
        registerReceiver(locationProvidersReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
        setupComposedViews()
    }

    override fun onDestroy() {
        unregisterReceiver(locationProvidersReceiver)
        removeObserver(assetsMarkerOwner)
        binding.map?.onDestroyMap()
        binding.toolbarView.detachPresenter()
        binding.categoryBar.onDetach()
        binding.bottomSheetView.destroy()
        // Uses the lateinit coordinator, so it relies on setupListeners having run during
        // creation.
        slideUpCoordinator.onDestroy()
        journeyBasePresenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map?.onLowMemoryMap()
    }

    override fun onPause() {
        binding.map?.onPauseMap()
        binding.toolbarView.stopPresenter()
        binding.categoryBar.onPause()
        binding.categoryBar.detachPresenter()
        binding.bottomSheetView.pause()
        slideUpCoordinator.onPause()
        // Hiding the game here also cancels every callback pending on mainHandler.
        hideRiderGame(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The coordinator's resume and the presenter's onViewResumed wait for the next layout of
        // the root, so that slider and view sizes are measured when they run.
        binding.rootView.doOnNextLayout {
            slideUpCoordinator.onResume()
            journeyBasePresenter.onViewResumed()
        }
        binding.map?.onResumeMap()
        binding.toolbarView.resumePresenter()
        binding.categoryBar.attachPresenter()
        binding.bottomSheetView.resume()
    }

    override fun onStart() {
        // The map is started before super.onStart. In onStop it is stopped before super.onStop,
        // mirroring that order.
        binding.map?.onStartMap()
        super.onStart()
    }

    override fun onStop() {
        binding.map?.onStopMap()
        binding.categoryBar.onStop()
        super.onStop()
    }

    override fun hideBottomSheet() {
        binding.bottomSheetView.dismiss()
    }

    fun onRetry() {
        journeyBasePresenter.retryRequested()
    }

    override fun refreshSliderContent() {
        currentSliderContent()?.refresh()
    }

    override fun showWrappedText(text: String) {
        wrappedButtonText = text
        binding.myWrappedButton.show()
    }

    fun hideDimmingView() {
        binding.dimmingView.hide()
        binding.dimmingView.alpha = 0f
    }

    /**
     * The dialog cannot be cancelled by back or outside touch, so the negative button is the way
     * to decline, and it calls onCancel too.
     */
    override fun showAddPaymentDialog(body: String, onAddPaymentAccepted: () -> Unit, onCancel: () -> Unit) {
        SimpleDialog(
            this,
            messageText = body,
            positiveButtonText = android.R.string.ok,
            negativeButtonText = android.R.string.cancel,
            cancelable = false,
            onCancel = onCancel,
            onPositiveClick = { onAddPaymentAccepted() },
            onNegativeClick = { onCancel() }
        ).show()
    }

    /**
     * A null body falls back to the generic unknown-error string.
     */
    override fun showErrorDialog(body: String?) {
        SimpleDialog(
            this,
            messageText = body ?: getString(R.string.journey_creation_error_unknown),
            positiveButtonText = android.R.string.ok,
            cancelable = false
        ).show()
    }

    fun hideHelpEntryPoint() {
        binding.helpEntryPointButton.hide()
    }

    override fun hideTextButton() {
        binding.bottomButton.button.hide()
    }

    /**
     * Only a visible overlay is faded; the toolbar is refreshed when the fade starts, not when it
     * ends.
     */
    fun fadeOutMapOverlay() {
        val mapOverlay = binding.mapOverlay
        if (mapOverlay.visibility == View.VISIBLE) {
            mapOverlay.startAnimation(fadeOutAnimation)
            refreshToolbar()
        }
    }

    override fun resetBottomSheet() {
        binding.bottomSheetView.reset()
    }

    override fun isSliderExpanded(): Boolean {
        return sliderContainer.isExpanded()
    }

    override fun setWrappedButtonVisible(shouldShowWrappedButton: Boolean) {
        journeyBasePresenter.wrappedButtonVisible(shouldShowWrappedButton)
    }

    private fun setupComposedViews() {
        binding.myWrappedButton.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // remember keeps one click reference across recompositions caused by changes to
                // wrappedButtonText.
                val onClick = remember { journeyBasePresenter::onClickWrappedButton }
                WrappedButton(text = wrappedButtonText, onClick = onClick)
            }
        }
    }

    private fun setupSliderContainers() {
        slideUpCoordinator = SlideUpCoordinator(
            binding.oneSliderContainer,
            binding.otherSliderContainer,
            supportFragmentManager,
            binding.contentContainer
        )
        slideUpCoordinator.setListener(this)
        // Runs once the root view has been laid out: the coordinator is told the layout is ready,
        // the presenter is told the sliders are ready, and then the launch intent is read.
        binding.rootView.doAfterLayout {
            slideUpCoordinator.onLayoutReady()
            journeyBasePresenter.onSlidersReady()
            val pickUp = intent.getSerializableExtra(EXTRA_REPEAT_PICK_UP) as? CreationStop
            val dropOff = intent.getSerializableExtra(EXTRA_REPEAT_DROP_OFF) as? CreationStop
            // A journey is repeated only when both the pick-up and the drop-off extras are present
            // and are CreationStop values.
            if (pickUp != null && dropOff != null) journeyBasePresenter.onJourneyRepeated(pickUp, dropOff)
            intent.getStringExtra(EXTRA_JOURNEY_ID)?.let(journeyBasePresenter::follow)
        }
    }

    private fun updateSliderTranslation(sliderHeight: Int, contentHeight: Int) {
        // Example: a slider height of 600 with a bannerHiddenOffset of 40 moves the game group up
        // by 560 pixels. The fragment receives both heights minus the peek height.
        binding.riderGameGroup.translationY = -sliderHeight.toFloat() + bannerHiddenOffset
        (currentSliderContent() as? SlideUpFragment)?.onSliderTranslated(
            sliderHeight - sliderContainer.getPeekHeight(),
            contentHeight - sliderContainer.getPeekHeight()
        )
    }

    // Keeps the map padding and the map controls above the slider and the floating banner
    fun moveMapButtons(sliderHeight: Int) {
        // Example: slider 600, sliderOffset 100 and a visible banner 80 tall with a 16 bottom
        // margin give a bannerHeight of 96. That yields a bottom padding of 596, controls and
        // bottom button at -596, and the banner at -500.
        val translation = -sliderHeight
        val banner = binding.floatingBanner.takeIf { it.visibility == View.VISIBLE }
        var bannerHeight = 0
        if (banner != null) {
            bannerHeight = ((banner.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + banner.height
        }
        binding.map.setBottomPadding(-translation - sliderOffset.toInt() + bannerHeight)
        binding.mapControls.translationY = sliderOffset + translation - bannerHeight
        binding.bottomButton.button.translationY = sliderOffset + translation - bannerHeight
        binding.floatingBanner.translationY = translation + sliderOffset
    }

    override fun hideRiderGame(animated: Boolean) {
        // Every pending callback on mainHandler is cleared, including those from postDelayed, even
        // when the game is already hidden.
        mainHandler.removeCallbacksAndMessages(null)
        // Only a group that is not GONE is hidden, so repeated calls notify gameEnded once until
        // the game is shown again.
        if (binding.riderGameGroup?.visibility != View.GONE) {
            if (animated) {
                binding.riderGameGroup?.animateVisibility(false)
            } else {
                binding.riderGameGroup?.setVisible(false)
            }
            getRiderGameView().hide()
            journeyBasePresenter.gameEnded()
        }
    }

    fun setSliderHeight(sliderHeight: Int, moveMapButtons: Boolean = true) {
        // A positive map offset moves the map up by that amount; a zero or negative offset leaves
        // it untranslated. The same offset is stored as sliderOffset before moveMapButtons reads
        // it.
        binding.map.translationY = (-mapOffsetFor(sliderHeight)).coerceAtMost(0f)
        sliderOffset = mapOffsetFor(sliderHeight)
        binding.map.setTopPadding(mapOffsetFor(sliderHeight).toInt())
        if (moveMapButtons) {
            moveMapButtons(sliderHeight)
        }
    }

    override fun removeObserver(observer: MapObserver) {
        observers.removeObserver(observer)
    }

    override fun configureRiderGame(config: RiderGameConfig) {
        getRiderGameView().configure(config)
    }

    companion object {
        /**
         * Request codes used to tell results apart in onActivityResult; any other code goes to the
         * fragments.
         */
        private const val GOOGLE_PAY_REQUEST_CODE = 16
        private const val SET_DESTINATION_REQUEST_CODE = 17
    }
}
