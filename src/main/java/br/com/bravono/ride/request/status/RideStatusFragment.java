/*
 * Shows the progress of a requested ride in a header. The header first cycles through status
 * messages and then switches to driver details with a pin code or a message button. It can also
 * drag a cards panel open and closed. The RideState comes from inflation attributes, fragment
 * arguments or saved state; it is pushed into the presenter on resume and read back on pause and
 * save. The presenter calls the RideStatusView methods, and messageHandler keeps looping through
 * the messages until a single message or a driver replaces them. After showCards creates the
 * ViewSlideController, each onProgress call scales the paddings, header height, background and
 * alpha to match the drag.
 */
package br.com.bravono.ride.request.status;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.AppStyleables;
import br.com.bravono.R;
import br.com.bravono.messaging.MessageActivity;
import br.com.bravono.models.Driver;
import br.com.bravono.models.DriverCar;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.request.RideState;
import br.com.bravono.ride.request.status.presenter.RideStatusPresenter;
import br.com.bravono.ui.EasyFragment;
import br.com.bravono.ui.widgets.CircleTransform;
import br.com.bravono.utils.core.AnimationHelper;
import br.com.bravono.utils.core.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class RideStatusFragment extends EasyFragment implements RideStatusContract.RideStatusView, ViewSlideController.SlideListener {

    /**
     * One key serves both the newInstance arguments and onSaveInstanceState, so restoreState can
     * read either bundle.
     */
    private static final String INITIAL_STATE_KEY = "INITIAL_STATE_PARAM";

    /**
     * These thresholds apply to contentAlpha, which is 1 minus the drag fraction. Above 0.9 the
     * header is black, above 0.2 it uses the half-rounded background, and otherwise it uses
     * bg_status_message. The value 0.8 also sets the starting alpha of the header and the lowest
     * alpha of the cards.
     */
    private static final float HALF_ROUNDED_THRESHOLD = 0.2f;
    private static final float BLACK_THRESHOLD = 0.9f;
    private static final float ALPHA_THRESHOLD = 0.8f;

    private static final int HEADER_HEIGHT_DP = 110;
    /**
     * The arrow flips when the drag crosses this percentage. The two delays time the first cycled
     * message and each message after it.
     */
    private static final float MIDPOINT_PERCENT = 50f;
    private static final int FIRST_MESSAGE_DELAY_MS = 500;
    private static final int MESSAGE_INTERVAL_MS = 6000;

    @BindView(R.id.rl_root_view)
    View mRootView;

    @BindView(R.id.rl_header_view)
    View mHeaderView;

    @BindView(R.id.ll_headers_container)
    View mHeadersContainer;

    @BindView(R.id.rl_message_container)
    View mMessageContainer;

    @BindView(R.id.tv_status_message)
    TextView mStatusMessageTextView;

    @BindView(R.id.rl_driver_container)
    View mDriverContainer;

    @BindView(R.id.im_driver_profile_picture)
    ImageView mDriverProfilePictureImageView;

    @BindView(R.id.tv_driver_name)
    TextView mDriverNameTextView;

    @BindView(R.id.tv_driver_rating)
    TextView mDriverRatingTextView;

    @BindView(R.id.im_start_icon)
    ImageView mDriverRatingStarIcon;

    @BindView(R.id.tv_vehicle_description)
    TextView mVehicleDescriptionTextView;

    @BindView(R.id.tv_vehicle_plate)
    TextView mVehiclePlateTextView;

    @BindView(R.id.ll_pin_code_container)
    View mPinCodeContainer;

    @BindView(R.id.tv_pin_code)
    TextView mPinCodeTextView;

    @BindView(R.id.im_driver_phone_button)
    View mDriverPhoneButton;

    @BindView(R.id.toggle_cards_button)
    View mToggleCardsButton;

    @BindView(R.id.toggle_cards_button_image)
    View mToggleCardsButtonImage;

    @BindView(R.id.rl_cards_container)
    View mCardsContainer;

    private RideStatusContract.Presenter presenter;

    private RideStatusContract.CardsContract cardsContract;

    /**
     * This handler is bound to the looper of the thread that constructs the fragment;
     * showStatusMessage posts its work through it.
     */
    private Handler mainHandler = new Handler();

    private List<Integer> statusMessages;
    /**
     * messageHandler checks this flag on every delivery. Clearing it ends the loop at the next
     * tick, even though that tick is still queued.
     */
    private boolean isCycling;
    /**
     * Records the direction the arrow last rotated, so updateToggleArrow animates only when the
     * drag crosses the midpoint.
     */
    private boolean isToggleUp = true;
    private RideState rideState;

    private int horizontalPadding;
    private int collapsedHeaderHeight;
    private int expandedTopPadding;
    private int maxHeaderOffset;
    private ViewSlideController cardsPanel;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    private Animation pinFadeAnimation;
    private Animation messageFadeAnimation;
    private Animation slideUpAnimation;
    /**
     * showDriver sets this flag and showPinCode reads it later; the pin is revealed only when it
     * is true.
     */
    private boolean hasPinCode;
    /**
     * refreshStatusMessage shows this resource, and a null value blanks the text.
     */
    @StringRes
    private Integer statusMessageRes;

    // Cycles through the status messages, showing the next one after each interval.
    private Handler messageHandler = new Handler() {
        // msg.what holds the index of the next message in the list. Example with a list of 3: what
        // 2 shows the third message, becomes 3, wraps to 0, and the first message returns 6000 ms
        // later.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isCycling) {
                statusMessageRes = statusMessages.get(msg.what);
                mStatusMessageTextView.startAnimation(messageFadeAnimation);
                msg.what++;
                msg.what = msg.what >= statusMessages.size() ? 0 : msg.what;
                messageHandler.sendEmptyMessageDelayed(msg.what, MESSAGE_INTERVAL_MS);
            }
        }
    };

    /**
     * If the state is null, no arguments are set, so the state read by onInflate, if any, remains
     * in place.
     */
    public static RideStatusFragment newInstance(RideState rideState) {
        RideStatusFragment fragment = new RideStatusFragment();
        if (rideState != null) {
            Bundle args = new Bundle();
            args.putSerializable(INITIAL_STATE_KEY, rideState);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read first, and onCreateView later lets saved instance state override
        // them.
        restoreState(getArguments());

        // The cards contract is built first because the presenter constructor takes it.
        cardsContract = new RideStatusPresenter2();
        presenter = new RideStatusPresenter(this, cardsContract);
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        final TypedArray array = context.obtainStyledAttributes(attrs, AppStyleables.RideStatusStyleables.RideStatus);
        // The first attribute must hold a valid RideState ordinal, because values()[...] uses it
        // as a direct index. If the attribute is absent, the state defaults to SEARCHING_DRIVERS.
        int initialRideStatus = array.getInt(0, RideState.SEARCHING_DRIVERS.ordinal());
        rideState = RideState.values()[initialRideStatus];
        array.recycle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ride_status, container, false);

        // Binding must happen before setupHeader and every later call that uses the injected
        // fields.
        ButterKnife.bind(this, root);

        rotateDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.half_rotation_down);
        rotateUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.half_rotation_up);

        setupHeader();

        loadAnimations();

        // Saved state, when it exists, replaces the state taken from the arguments or from
        // inflation.
        restoreState(savedInstanceState);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current state is handed to the presenter each time the fragment resumes.
        presenter.updateState(rideState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The state is read back so that the next onResume continues from the presenter's latest
        // state instead of the initial one.
        rideState = presenter.getState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(INITIAL_STATE_KEY, presenter.getState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showStatusMessage(@StringRes Integer statusMessageRes) {
        // Posting through mainHandler moves the change onto that handler's thread.
        mainHandler.post(() -> setStatusMessage(statusMessageRes));
    }

    void setStatusMessage(@StringRes Integer statusMessageRes) {
        // Stops the cycle. The text changes inside refreshStatusMessage, which loadAnimations
        // attaches to this fade animation.
        isCycling = false;
        this.statusMessageRes = statusMessageRes;
        mStatusMessageTextView.startAnimation(messageFadeAnimation);
    }

    @Override
    public void showStatusMessages(List<Integer> statusMessages) {
        mDriverContainer.clearAnimation();
        mDriverContainer.setVisibility(View.GONE);

        // A null or empty list only hides the driver details; the message container and any
        // running cycle are left unchanged.
        if (statusMessages != null && statusMessages.size() > 0) {
            this.statusMessages = statusMessages;
            isCycling = true;
            // Removes any pending tick so that an earlier loop does not keep running beside the
            // new one. The new loop starts again at index 0.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler.sendEmptyMessageDelayed(0, FIRST_MESSAGE_DELAY_MS);
            mMessageContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRideState(RideState state) {
        presenter.setState(state);
    }

    @Override
    public void showDriver(Driver driver, String pin, boolean hasPin) {
        isCycling = false;
        hasPinCode = hasPin;

        Picasso.with(getContext())
                .load(driver.photo)
                .transform(new CircleTransform())
                .fit()
                .placeholder(R.drawable.ic_user)
                .into(mDriverProfilePictureImageView);
        mDriverNameTextView.setText(driver.name);

        // A rating of zero or below hides both the rating value and its star.
        if (driver.rating > 0.0f) {
            mDriverRatingTextView.setVisibility(View.VISIBLE);
            mDriverRatingStarIcon.setVisibility(View.VISIBLE);
            mDriverRatingTextView.setText(String.valueOf(driver.rating));
        } else {
            mDriverRatingTextView.setVisibility(View.GONE);
            mDriverRatingStarIcon.setVisibility(View.GONE);
        }

        DriverCar car = driver.getCar();
        // Produces text in the form "brand model - color".
        String vehicleDescription = String.format("%s %s - %s", car.brand, car.model, car.color);
        mVehicleDescriptionTextView.setText(vehicleDescription);
        mVehiclePlateTextView.setText(car.plate.toUpperCase());

        // Without a pin, the pin text keeps its previous value. The container stays hidden in both
        // cases until showPinCode runs.
        if (hasPin) {
            mPinCodeTextView.setText(formatPin(pin));
        }
        mPinCodeContainer.setVisibility(View.GONE);

        mDriverPhoneButton.setOnClickListener(this::onMessageButtonClicked);
        // The phone button and the pin both start hidden, and showPhoneButton or showPinCode
        // reveals one of them later.
        mDriverPhoneButton.setVisibility(View.GONE);

        mMessageContainer.setVisibility(View.GONE);
        mDriverContainer.setVisibility(View.VISIBLE);
        mDriverContainer.startAnimation(slideUpAnimation);
    }

    void onMessageButtonClicked(View v) {
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    @Override
    public void showPhoneButton() {
        // Stops any fade in progress on both views before swapping which one is visible.
        mPinCodeContainer.clearAnimation();
        mDriverPhoneButton.clearAnimation();

        mPinCodeContainer.setVisibility(View.GONE);
        mDriverPhoneButton.setVisibility(View.VISIBLE);

        mDriverPhoneButton.startAnimation(pinFadeAnimation);
    }

    @Override
    public void showPinCode() {
        mPinCodeContainer.clearAnimation();
        mDriverPhoneButton.clearAnimation();

        mDriverPhoneButton.setVisibility(View.GONE);

        if (hasPinCode) {
            mPinCodeContainer.setVisibility(View.VISIBLE);
            mPinCodeContainer.startAnimation(pinFadeAnimation);
        }
    }

    @Override
    public void showCards(RideRequest rideRequest) {
        // Creates cardsPanel, which toggleCardsPanel, the toggle handlers and onHeaderTouch all
        // depend on.
        initCards();
    }

    @Override
    public void toggleCardsPanel() {
        // Requires showCards to have run already, because that is where cardsPanel is created.
        cardsPanel.toggle();
    }

    @Override
    public void onProgress(float offsetPercent) {
        // Both helpers treat offsetPercent as a percentage and divide it by 100.
        applyDragOffset(offsetPercent);
        updateToggleArrow(offsetPercent);
    }

    @Override
    public void onDestroyView() {

        // Removes pending cycle ticks so that handleMessage does not touch views from the
        // destroyed layout.
        messageHandler.removeCallbacksAndMessages(null);

        presenter.onDestroy();
        super.onDestroyView();
    }

    @OnClick(R.id.rl_driver_container)
    public void toggleCardsOnDriverInfo() {
        // initCards makes the toggle button visible when it creates cardsPanel, so this check lets
        // taps toggle the panel only after it has been set up.
        if (mToggleCardsButton.getVisibility() == View.VISIBLE) {
            cardsPanel.toggle();
        }
    }

    @OnClick(R.id.rl_message_container)
    public void toggleCardsOnWaitingDriverInfo() {
        if (mToggleCardsButton.getVisibility() == View.VISIBLE) {
            cardsPanel.toggle();
        }
    }

    @OnClick(R.id.rl_header_view)
    public void toggleCardsOnHeader() {
        if (mToggleCardsButton.getVisibility() == View.VISIBLE) {
            cardsPanel.toggle();
        }
    }

    @OnClick(R.id.toggle_cards_button)
    public void toggleCards() {
        cardsPanel.toggle();
    }

    private void setupHeader() {

        // Example: at a screen density of 3, the collapsed header is 330 px tall and the
        // horizontal padding is 30 px.
        collapsedHeaderHeight = DialogUtils.dpToPx(getContext(), HEADER_HEIGHT_DP);
        horizontalPadding = DialogUtils.dpToPx(getContext(), 10);
        // expandedTopPadding and maxHeaderOffset share the same value: the status bar height plus
        // the horizontal padding.
        expandedTopPadding = DialogUtils.getStatusBarHeight(getContext()) + horizontalPadding;
        maxHeaderOffset = DialogUtils.getStatusBarHeight(getContext()) + horizontalPadding;

        mHeaderView.setAlpha(ALPHA_THRESHOLD);
        setHeaderHeight(collapsedHeaderHeight);
        // The starting padding matches the padding applyDragOffset produces at 100 percent.
        mRootView.setPadding(horizontalPadding, expandedTopPadding, horizontalPadding, 0);
    }

    private void updateToggleArrow(float offsetPercent) {
        // Example: when the arrow points down and a drag moves from 40 to 60 percent, the arrow
        // rotates up once. It does not rotate again until the drag falls back to 50 or below.
        if (offsetPercent > MIDPOINT_PERCENT && !isToggleUp) {
            isToggleUp = true;
            mToggleCardsButtonImage.startAnimation(rotateUpAnimation);
        } else if (offsetPercent <= MIDPOINT_PERCENT && isToggleUp) {
            isToggleUp = false;
            mToggleCardsButtonImage.startAnimation(rotateDownAnimation);
        }
    }

    private void setHeaderHeight(int height) {
        // mHeaderView can be null after the bindings have been cleared.
        if (mHeaderView != null) {
            ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
            params.height = height;
            mHeaderView.requestLayout();
        }
    }

    private void loadAnimations() {
        pinFadeAnimation = AnimationHelper.slideLeftShow(getContext(), null);
        slideUpAnimation = AnimationHelper.slideUpShow(getContext(), null);
        // refreshStatusMessage is passed in as the callback for the fade-hide animation that every
        // message change starts.
        messageFadeAnimation = AnimationHelper.slideUpFadeHide(getContext(), this::refreshStatusMessage);
    }

    void refreshStatusMessage() {
        // After the text is set or blanked, the slide-up animation shows it again.
        if (statusMessageRes != null) {
            mStatusMessageTextView.setText(statusMessageRes);
        } else {
            mStatusMessageTextView.setText("");
        }
        mStatusMessageTextView.startAnimation(slideUpAnimation);
    }

    private void initCards() {
        mToggleCardsButton.setVisibility(View.VISIBLE);
        mToggleCardsButtonImage.setVisibility(View.VISIBLE);
        // The container starts hidden, and the ViewSlideController built next takes over its
        // movement.
        mCardsContainer.setVisibility(View.GONE);

        cardsPanel = new ViewSlideController(mCardsContainer, this);
        mToggleCardsButtonImage.startAnimation(rotateUpAnimation);
        // Touches on the header are sent to cardsPanel so the user can drag the panel.
        mHeaderView.setOnTouchListener(this::onHeaderTouch);
    }

    private String formatPin(String pinCode) {
        // The PIN is parsed as an integer and padded with zeros to at least three digits. For
        // example, "7" becomes "007" and "1234" stays "1234". Text that is not numeric throws
        // NumberFormatException.
        return String.format(Locale.getDefault(), "%03d", Integer.parseInt(pinCode));
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle or a missing key leaves the current rideState as it is.
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable(INITIAL_STATE_KEY);
            if (serializable != null) {
                rideState = (RideState) serializable;
            }
        }
    }

    boolean onHeaderTouch(View v, MotionEvent event) {
        // A true result from handleMove marks the touch event as consumed.
        return cardsPanel.handleMove(event);
    }

    private void applyDragOffset(float offsetPercent) {
        // Example: with a padding of 30 px, a maxHeaderOffset of 100 px and an offsetPercent of
        // 25, the horizontal padding becomes 7 (because of truncation), the headerOffset becomes
        // 75 and contentAlpha becomes 0.75.
        int horizontalPadding = Float.valueOf(this.horizontalPadding * (offsetPercent / 100)).intValue();
        int topPadding = Float.valueOf(expandedTopPadding * (offsetPercent / 100)).intValue();
        int headerOffset = Float.valueOf(maxHeaderOffset - (maxHeaderOffset * (offsetPercent / 100))).intValue();
        float contentAlpha = 1 - offsetPercent / 100;

        // At a contentAlpha of 0.75 the header gets the half-rounded background. When the panel is
        // fully closed (offset 0, alpha 1), the header turns black.
        if (contentAlpha > HALF_ROUNDED_THRESHOLD && contentAlpha < BLACK_THRESHOLD) {
            mHeaderView.setBackgroundResource(R.drawable.bg_status_message_half_rounded);
        } else if (contentAlpha >= BLACK_THRESHOLD) {
            mHeaderView.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            mHeaderView.setBackgroundResource(R.drawable.bg_status_message);
        }

        // At 0.75 the cards are held at 0.8 and the header alpha stays unchanged. Only values
        // above 0.8 are copied to both views.
        if (contentAlpha > ALPHA_THRESHOLD) {
            mHeaderView.setAlpha(contentAlpha);
            mCardsContainer.setAlpha(contentAlpha);
        } else {
            mCardsContainer.setAlpha(ALPHA_THRESHOLD);
        }

        // As the drag nears 100 percent, the header shrinks toward its collapsed height while the
        // paddings grow toward the values set by setupHeader.
        setHeaderHeight(collapsedHeaderHeight + headerOffset);
        mHeadersContainer.setPadding(0, headerOffset, 0, 0);
        mRootView.setPadding(horizontalPadding, topPadding, horizontalPadding, 0);
    }

}
