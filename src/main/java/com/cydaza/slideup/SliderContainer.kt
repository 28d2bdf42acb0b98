/*
 * Hosts a sliding panel with a handler on top and a banner above it, all moved by changing
 * translationY. Touches first pass through onInterceptTouchEvent, where the first ACTION_DOWN sets
 * initialY, which drives the slop and direction checks. Drags are either taken as slides, reported
 * to onMovementDelegate, or left to the scrolling children. Assigning sliderContent drops earlier
 * subscriptions and, once that content is attached, follows its stops strategy and handler state.
 * Those values feed the banner presenter and the handler view. Stop positions become the
 * currentState returned by the settle methods.
 */
package com.cydaza.slideup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.isVisible
import br.com.bravono.R
import f70.StopsStrategy
import f70.Velocity
import g70.BannerContent
import g70.BannerPresenter
import g70.BannerState
import h40.dpToPx
import h40.totalHeight
import h40.visibleHeight
import j9.DisposableBag
import j9.add
import kn.doOnNextLayout
import xf.SliderBinding
import kotlin.math.abs

class SliderContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The defaults render a hidden handler with no text, no divider and square corners.
     */
    data class HandlerState(
        val isVisible: Boolean = false,
        val cornerRadius: Float = 0f,
        val text: CharSequence? = null,
        val showDivider: Boolean = false,
    )

    interface MovementDelegate {
        fun onTouchIntercepted(motionEvent: MotionEvent)
        fun onContentMoved(contentPositionY: Float, sliderPositionY: Float)
    }

    /**
     * While the content is not attached the getter returns null, so every member reading this
     * property treats the slider as empty until then.
     */
    var sliderContent: SliderContent? = null
        get() = if (field?.isAttached() == true) field else null
        set(value) {
        field = value
        renderHandlerState(value?.handlerStateHolder()?.value)
        // Clearing first stops a previous content's streams from still updating this view.
        clearDisposables()
        value?.whenAttached {
            subscribeToStops(value)
            subscribeToHandlerState(value)
        }
    }

    /**
     * onInterceptTouchEvent returns true only for DELEGATE_SCROLL_EVENT_AS_SLIDE_EVENT, and false
     * for the other two.
     */
    enum class TouchAction {
        DELEGATE_SCROLL_EVENT_AS_SLIDE_EVENT,
        CONSUME_SLIDE_ON_CHILDREN,
        IGNORE_EVENT
    }

    private val binding = SliderBinding.inflate(LayoutInflater.from(context), this)

    private val sliderView: View = binding.slider
    private val contentContainer: View = binding.handlerHolder
    private val bannerPresenter: BannerPresenter
    val contentId: Int

    var currentState: SliderContainerState

    private val disposables = DisposableBag()

    /**
     * The y of the last ACTION_DOWN seen in onInterceptTouchEvent.
     */
    internal var initialY: Float = 0f

    /**
     * Tags "1" and "2" pick fixed ids, and any other tag, including none, gives NO_ID.
     */
    private fun getIdFromTag(): Int {
        return when (tag) {
            "1" -> R.id.slider_content_1
            "2" -> R.id.slider_content_2
            else -> NO_ID
        }
    }

    init {
        // The id must be set before contentId copies it.
        contentContainer.id = getIdFromTag()
        binding.sliderBanner.applyOffset(resources.getDimensionPixelSize(R.dimen.banner_hidden_offset))
        bannerPresenter = BannerPresenter(binding.sliderBanner, this)
        // Posted so the height is applied on a later UI-thread pass rather than during
        // construction.
        binding.sliderBanner.post { setBannerHeight(bannerPresenter.heightFor(BannerState.HIDDEN)) }
        contentId = contentContainer.id
        currentState = SliderContainerState.INITIALIZING
    }

    private fun getStopsStrategy() = sliderContent?.stopsStrategyHolder()?.value

    fun setStopsStrategy(stopsStrategy: StopsStrategy) {
        return bannerPresenter.setStopsStrategy(stopsStrategy)
    }

    fun clearDisposables() = disposables.clear()

    /**
     * Screen y grows downward: with initialY 100 and y 140, 100 - 140 = -40, so the finger is
     * moving down.
     */
    fun isDraggingDown(motionEvent: MotionEvent): Boolean =
        initialY - motionEvent.y < 0

    fun isDraggingUp(motionEvent: MotionEvent): Boolean =
        initialY - motionEvent.y > 0

    /**
     * Returns true when dragging down while the content is not scrolled to its top, or when
     * dragging up while the slider sits exactly at the strategy position. With no strategy, the
     * comparison with null is false.
     */
    fun shouldSlideOnTouch(motionEvent: MotionEvent): Boolean {
        val isDraggingDownAndNotAtTop =
            isDraggingDown(motionEvent) && !getContentScrollIsAtTop()
        val isDraggingUpAndAtTop =
            isDraggingUp(motionEvent) &&
                    getContentPositionY() == getStopsStrategy()?.position()

        return isDraggingDownAndNotAtTop || isDraggingUpAndAtTop
    }

    fun setBannerContent(content: BannerContent) {
        bannerPresenter.setContent(content)
    }

    /**
     * The slop check runs first, so small moves never reach the direction checks.
     */
    fun resolveTouchAction(motionEvent: MotionEvent): TouchAction =
        when {
            isWithinTouchSlop(motionEvent) -> TouchAction.IGNORE_EVENT
            shouldSlideOnTouch(motionEvent) -> TouchAction.CONSUME_SLIDE_ON_CHILDREN
            else -> TouchAction.DELEGATE_SCROLL_EVENT_AS_SLIDE_EVENT
        }

    /**
     * SHOWN is a single enum constant, so this changes its position for every reference to SHOWN.
     */
    fun shownStateAt(sliderFuturePosition: Int) =
        SliderContainerState.SHOWN.apply { position = sliderFuturePosition.toFloat() }

    /**
     * With a container 1000 px high and an 80 px handler, this gives 920.
     */
    fun getAvailableHeight(): Int = height - getHandlerHeight()
    /**
     * setBannerHeight places the banner that far above the slider, so this returns the last height
     * applied.
     */
    fun getBannerHeight(): Float = binding.slider.translationY - binding.sliderBanner.translationY
    fun getContentPositionY(): Float = binding.slider.translationY
    fun getContentScrollIsAtTop() = sliderContent?.isScrollAtTop() ?: false
    fun getLastBannerState() = bannerPresenter.lastState()
    fun getSliderPositionY(): Float = binding.sliderBanner.translationY

    fun setHandlerTouchListener(touchListener: View.OnTouchListener) {
        binding.handlerContainer.setOnTouchListener(touchListener)
    }


    fun getHandlerHeight(): Int = binding.handlerContainer.totalHeight()

    fun setSliderPosition(position: Float) {
        binding.slider.translationY = position
        // The content receives the room left below the slider: with 920 available and a position
        // of 300, it gets 620.
        sliderContent?.setAvailableHeight(getAvailableHeight() - position)
        bannerPresenter.updatePosition(position)
    }

    fun settleAtNearestStop(
        startDragPosition: Float,
        endDragPosition: Float,
        velocity: Velocity
    ): SliderContainerState {
        // With no strategy or no stop, currentState stays unchanged and is returned as is.
        getStopsStrategy()?.nearestStop(
            startDragPosition.toInt(),
            endDragPosition.toInt(),
            velocity
        )?.let { currentState = shownStateAt(it) }
        return currentState
    }

    fun settleAtDefaultStop(): SliderContainerState {
        getStopsStrategy()?.defaultStop()?.let {
            currentState = shownStateAt(it)
        }
        return currentState
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Since initialY then equals event.y, the down event falls inside any positive touch
            // slop and resolves to IGNORE_EVENT.
            initialY = event.y
        }
        return when (resolveTouchAction(event)) {
            TouchAction.DELEGATE_SCROLL_EVENT_AS_SLIDE_EVENT -> {
                // Returning true takes the rest of the gesture away from the children.
                onMovementDelegate?.onTouchIntercepted(event)
                true
            }
            TouchAction.CONSUME_SLIDE_ON_CHILDREN -> false
            TouchAction.IGNORE_EVENT -> {
                onMovementDelegate?.onTouchIntercepted(event)
                false
            }
        }
    }

    // A press that starts above the banner is not handed to the wrapped listener.
    fun wrapTouchListener(wrapped: OnTouchListener?): OnTouchListener? {
        // A null listener stays null, so passing null still clears the listener. Events other than
        // ACTION_DOWN always reach the wrapped listener.
        return wrapped?.let { listener ->
            OnTouchListener { view, event ->
                if (event.y >= binding.sliderBanner.translationY || event.action != MotionEvent.ACTION_DOWN) {
                    listener.onTouch(view, event)
                } else false
            }
        }
    }

    /**
     * Throws when the content is absent or detached, because the getter then yields null.
     */
    fun getStopOffset(currentStop: Int) = sliderContent!!.offsetOf(currentStop).toFloat()

    fun resetPresenter() {
        return bannerPresenter.reset()
    }

    fun resetSlider() {
        resetPresenter()
    }


    fun isSliderAttached() = sliderContent?.isAttached() ?: false

    /** What shows of the slider when its content is collapsed: the handler. */
    fun getPeekHeight(): Int = getHandlerHeight()

    /**
     * Smaller y is higher, so a position at or above the strategy position counts as expanded.
     * With no strategy, 0 is used.
     */
    fun isExpanded(): Boolean = isSliderAttached() && getContentPositionY() <= (getStopsStrategy()?.position() ?: 0f)

    fun hasBannerContent() = binding.sliderBanner.hasContent

    /**
     * With a slop of 24 px, a 10 px move is still within it.
     */
    fun isWithinTouchSlop(motionEvent: MotionEvent): Boolean =
        abs(this.initialY - motionEvent.y) < ViewConfiguration.get(context).scaledTouchSlop

    var onMovementDelegate: MovementDelegate? = null

    /**
     * The subscription is stored in disposables, so the next assignment to sliderContent cancels
     * it.
     */
    fun subscribeToStops(sliderContent: SliderContent) {
        sliderContent.stopsStrategyHolder()
            .asObservable()
            .subscribe { setStopsStrategy(it) }
            .add(disposables)
    }

    fun subscribeToHandlerState(sliderContent: SliderContent) {
        sliderContent.handlerStateHolder()
            .asObservable()
            .subscribe(::onHandlerStateChanges)
            .add(disposables)
    }

    /**
     * Null hides the handler, its text and its divider, and sets the radius to 0. The text is only
     * replaced when present.
     */
    fun renderHandlerState(handlerState: HandlerState?) {
        binding.handlerContainer.isVisible = handlerState?.isVisible == true
        with(binding.handlerContainer) {
            setTextVisible(if (handlerState?.text != null) View.VISIBLE else View.GONE)
            setBottomDividerVisibility(if (handlerState?.showDivider == true) View.VISIBLE else View.GONE)
            handlerState?.text?.let { setTipText(it) }
        }
        binding.slider.radius = handlerState?.let { dpToPx(handlerState.cornerRadius) } ?: 0f
    }

    fun onHandlerStateChanges(handlerState: HandlerState) {
        // This is measured before rendering, so the difference below reflects the change made by
        // the new state.
        val previousHeight = binding.handlerContainer.height

        renderHandlerState(handlerState)

        val currentVisibleHeight = binding.handlerContainer.visibleHeight()
        if (previousHeight != currentVisibleHeight) {
            val heightDiff = currentVisibleHeight - previousHeight
            // With 920 available, position 300 and a handler growing by 80, the content gets 920 -
            // 300 - 80 = 540.
            val availableHeight = getAvailableHeight() - getContentPositionY() - heightDiff
            sliderContent?.setAvailableHeight(availableHeight)

            // Waits for the handler's next layout so the content is told once the new height has
            // been applied.
            binding.handlerContainer.doOnNextLayout { sliderContent?.notifyAttached() }
        }
    }

    fun onSliderMoved(y: Float, isFromSwipe: Boolean) {
        sliderContent?.let { content ->
            content.moveTo(y, isFromSwipe)
            with(y) {
                // Compared in whole pixels: with an offset of 400, y 400.7 truncates to 400 and
                // counts as the middle.
                val handlerIsMiddle = toInt() == content.stopsStrategyHolder()
                    .value
                    .offset
                if (content.handlerStateHolder().value.isVisible) {
                    binding.handlerContainer.setState(!handlerIsMiddle)
                }
            }
        }
    }

    fun setBannerHeight(height: Float) {
        val translationY = -height
        // The banner and its holder sit height px above the slider: with the slider at 500 and
        // height 120, both move to 380.
        binding.sliderBanner.translationY = binding.slider.translationY + translationY
        binding.bannerHolder.translationY = binding.slider.translationY + translationY
        onMovementDelegate?.onContentMoved(getContentPositionY(), getSliderPositionY())
    }

    fun setHandlerIconVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        binding.handlerContainer.setHandlerIconVisibility(if (isVisible) View.VISIBLE else View.INVISIBLE)
    }

    override fun setOnTouchListener(wrapped: OnTouchListener?) {
        // Every listener set on this view goes through wrapTouchListener.
        return super.setOnTouchListener(wrapTouchListener(wrapped))
    }

}
