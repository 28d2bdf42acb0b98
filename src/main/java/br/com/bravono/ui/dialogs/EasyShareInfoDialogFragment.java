/*
 * Shows a one-time, frameless Easy Share hint with an animated icon and text, and offers to turn
 * the feature on. showIfNeeded checks a preference flag that onViewCreated sets as soon as the
 * view appears, so later calls skip the hint unless forced. The enable button calls the host,
 * which is the parent fragment if there is one and otherwise the activity, and then dismisses; Not
 * now only dismisses.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.utils.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class EasyShareInfoDialogFragment extends AppCompatDialogFragment {

    @BindView(R.id.easy_share_label) TextView mEasyShareLabelView;
    @BindView(R.id.easy_share_description) TextView mEasyShareDescView;
    @BindView(R.id.img_easy_share) ImageView mShareView;

    private Animation iconAnimation;
    private Animation textAnimation;

    private OnEasyShareListener listener;

    /**
     * Example: once the hint has been shown, showIfNeeded(ctx, fm, false) returns without showing,
     * while force set to true shows it again, tagged with the class's simple name.
     */
    public void showIfNeeded(Context context, FragmentManager fm, boolean force) {
        if (AppPreferences.isEasyShareSeen(context) && !force) {
            return;
        }
        super.show(fm, getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Fragment fragment = getParentFragment();
        // The cast throws ClassCastException if the chosen host does not implement
        // OnEasyShareListener.
        if (fragment != null) {
            listener = (OnEasyShareListener) fragment;
        } else {
            listener = (OnEasyShareListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EasyShareInfoDialog);

        iconAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fading_rotate);
        // Loaded once per instance; the one text animation object is shared by both text views.
        textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.falling);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_easy_share_hint, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Marked as seen on display, not on a button press, so closing it with Not now still
        // suppresses later unforced showings.
        AppPreferences.markEasyShareSeen(getContext());
        mShareView.startAnimation(iconAnimation);
        mEasyShareLabelView.startAnimation(textAnimation);
        mEasyShareDescView.startAnimation(textAnimation);
    }

    @OnClick(R.id.bt_enable)
    public void onClickEnableEasyShare() {
        listener.enableEasyShare();
        dismiss();
    }

    @OnClick(R.id.bt_not_now)
    public void onClickNotNow() {
        dismiss();
    }

    public interface OnEasyShareListener {
        void enableEasyShare();
    }
}
