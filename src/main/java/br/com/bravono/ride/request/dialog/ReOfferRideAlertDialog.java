/*
 * Shows a frameless bottom dialog while a ride is offered again. It shows a car picture chosen
 * from the service argument, a spinning loading image, and a title and message that change every
 * five seconds. onCreateView binds the views, starts the rotation by sending the first MSG_ROTATE,
 * picks the picture and starts an endless animation. The OK button reports onReOfferAccepted to
 * the listener, which comes from the parent fragment or the host context. onDetach removes any
 * pending rotation message so that no update reaches views after detach.
 */
package br.com.bravono.ride.request.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ReOfferRideAlertDialog extends AppCompatDialogFragment {
    public static final String ARG_SERVICE = "service";

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.message)
    TextView mMessageView;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.service_car_logo)
    ImageView mServiceImageView;
    @BindView(R.id.service_loading)
    ImageView mLoadingView;

    private String service;
    private ReOfferListener listener;

    /**
     * Created with the fragment. It keeps its text index across messages and reads the fragment's
     * bound views directly.
     */
    private RotatingTextHandler handler = new RotatingTextHandler();

    public static ReOfferRideAlertDialog newInstance(String service) {
        ReOfferRideAlertDialog fragment = new ReOfferRideAlertDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SERVICE, service);
        fragment.setArguments(args);
        return fragment;
    }

    public static ReOfferRideAlertDialog newDefaultInstance() {
        // Stores a null service. Bundle.getString with a default returns that default for a null
        // value, so onCreate sees "" and the taxi picture is used.
        return newInstance(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The "" default keeps the switch in onCreateView from receiving null, since switching on
        // a null String throws.
        service = args.getString(ARG_SERVICE, "");
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CarServiceAlertDialog); //must come before onCreateView() is called.
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if(parentFragment != null) {
            try {
                listener = (ReOfferListener)parentFragment;
            } catch(ClassCastException ex) {
                throw new IllegalArgumentException("The " + parentFragment.getClass().getSimpleName() + " must implement the " + ReOfferListener.class.getSimpleName() + " interface.");
            }
        } else {
            try {
                listener = (ReOfferListener)context;
            } catch(ClassCastException ex) {
                throw new IllegalArgumentException("The " + context.getClass().getSimpleName() + " must implement the " + ReOfferListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_service_alert, container, true);
        // Binding must come first, because every line below uses a bound view.
        ButterKnife.bind(this, rootView);
        mButton.setOnClickListener(ReOfferRideClickListener.create(this));
        mButton.setTextColor(Color.parseColor("#e03b2c"));
        mButton.setText(getString(R.string.ok));
        // The first message is handled right away on the handler's looper. It shows text 1 and
        // then schedules the next change five seconds later.
        handler.sendEmptyMessage(RotatingTextHandler.MSG_ROTATE);
        int serviceImage;
        // "easygo" and "easyplus" get their own pictures. Any other value, including "", falls
        // through to the taxi picture.
        switch(service) {
            case "easygo":
                serviceImage = R.drawable.illustra_car_go;
                break;
            case "easyplus":
                serviceImage = R.drawable.illustra_car_plus;
                break;
            case "regular":
            default:
                serviceImage = R.drawable.illustra_car_taxi;
                break;
        }
        mServiceImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), serviceImage));
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
        // INFINITE keeps the loading image spinning until the view goes away.
        anim.setRepeatCount(Animation.INFINITE);
        mLoadingView.startAnimation(anim);
        return rootView;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Gravity BOTTOM is written to the window's attribute object so that the dialog is
        // anchored at the bottom.
        layoutParams.gravity = Gravity.BOTTOM;
    }

    @Override
    public void onDetach() {
        // A null token removes every pending message. Without this, the delayed MSG_ROTATE would
        // keep firing and would call getString and touch views after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    void onOkClicked(View view) {
        // Only informs the listener. The dialog does not dismiss itself here.
        listener.onReOfferAccepted();
    }

    public interface ReOfferListener {
        void onReOfferAccepted();
    }

    // Cycles through the three re-offer texts, switching every five seconds.
    private class RotatingTextHandler extends Handler {
        static final int MSG_ROTATE = 1;
        /**
         * Starts at 0 and selects the text to show next. For example, 0 shows text 1, 1 shows text
         * 2, and 2 shows text 3.
         */
        public int index;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case MSG_ROTATE:
                    switch(index) {
                        case 1:
                            mTitleView.setText(getString(R.string.reoffer_title_2));
                            mMessageView.setText(getString(R.string.reoffer_message_2));
                            break;
                        case 2:
                            mTitleView.setText(getString(R.string.reoffer_title_3));
                            mMessageView.setText(getString(R.string.reoffer_message_3));
                            break;
                        case 0:
                        default:
                            // An index of 0, or any out-of-range value, shows the first pair of
                            // title and message.
                            mTitleView.setText(getString(R.string.reoffer_title_1));
                            mMessageView.setText(getString(R.string.reoffer_message_1));
                            break;
                    }
                    index++;
                    // Wraps from 3 back to 0, so the order is 1, 2, 3, 1, and so on.
                    if(index > 2) {
                        index = 0;
                    }
                    // Each message schedules the next, which keeps the rotation running until
                    // onDetach removes it.
                    sendEmptyMessageDelayed(MSG_ROTATE, 5000);
                    break;
            }
        }
    }
}
