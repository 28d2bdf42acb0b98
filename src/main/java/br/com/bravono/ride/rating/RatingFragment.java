/*
 * Shows the ride rating screen, made up of a star bar, a label for the chosen score, a grid of
 * reasons, a comment box and a send button. Each user action is reported to the host activity,
 * which must implement RatingFragmentListener; this is enforced on attach. The same listener also
 * receives reason taps through the ReasonsAdapter. A positive star count given to newInstance
 * opens the bar read-only with the footer hidden. Without one, touching the stars reveals the
 * footer and, below five stars, the reasons. An optional RatingViewListener is told when the view
 * has been created.
 */
package br.com.bravono.ride.rating;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.utils.core.KeyboardUtils;
import br.com.bravono.utils.SimpleTextWatcher;

public class RatingFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the star count that onCreate reads back.
     */
    private static final String STARS_KEY = "stars";
    
    private RatingFragmentListener listener;
    /**
     * Kept only as a field, not in the arguments bundle; onViewCreated skips it when it is null.
     */
    private RatingViewListener viewListener;
    private RatingBar ratingBar;
    private EditText comment;
    private FrameLayout commentContainer;
    private TextView starsLabel;
    private LinearLayout reasonsContainer;
    private RecyclerView reasonsList;
    private ReasonsAdapter reasonsAdapter;
    private LinearLayout footer;
    /**
     * Star count from the arguments; 0 when absent, which leaves the bar editable.
     */
    private int initialStars;
    
    public static RatingFragment newInstance(int stars, RatingViewListener viewListener) {
        RatingFragment fragment = new RatingFragment();
        fragment.viewListener = viewListener;

        Bundle args = new Bundle();
        args.putInt(STARS_KEY, stars);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            this.initialStars = getArguments().getInt(STARS_KEY, 0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement the listener; otherwise attaching fails at once
            // with an IllegalStateException naming both types, instead of failing later at the
            // first callback.
            this.listener = (RatingFragmentListener) activity;
        } catch (ClassCastException exception) {
            String activityName = activity.getClass().getSimpleName();
            String listenerName = RatingFragmentListener.class.getSimpleName();

            throw new IllegalStateException("The " + activityName + " must implement the " + listenerName + " interface.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ride_rating, container, false);

        commentContainer = (FrameLayout) rootView.findViewById(R.id.fl_ride_rating_comment);
        starsLabel = (TextView) rootView.findViewById(R.id.tv_stars_label);
        footer = (LinearLayout) rootView.findViewById(R.id.ll_ride_rating_footer);
        ratingBar = (RatingBar) rootView.findViewById(R.id.rb_ride_rating);

        // A positive preset turns the bar into a five-star, read-only indicator showing that
        // score, hides the footer and sets the matching label; for example, 3 shows three stars
        // and the three-star label.
        if (this.initialStars > 0)
        {
            ratingBar.setIsIndicator(true);
            ratingBar.setNumStars(5);
            ratingBar.setRating(initialStars);

            footer.setVisibility(View.GONE);

            showRatingLabel(this.initialStars);
        }

        // Registered after the preset rating is applied, so setting it above does not run
        // onRatingBarChanged and reopen the footer.
        ratingBar.setOnRatingBarChangeListener(this::onRatingBarChanged);

        comment = (EditText) rootView.findViewById(R.id.in_ride_rating_comment);
        comment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onCommentChanged();
            }
        });

        TextView sendButton = (TextView) rootView.findViewById(R.id.bt_ride_rating_send);
        sendButton.setOnClickListener(this::onSendClicked);

        reasonsContainer = (LinearLayout) rootView.findViewById(R.id.ll_rating_reasons);

        // Reasons are laid out three per row.
        GridLayoutManager tagsLayoutManager = new GridLayoutManager(getContext(), 3);
        reasonsList = (RecyclerView) rootView.findViewById(R.id.ride_rating_reasons);
        reasonsList.setHasFixedSize(true);
        reasonsList.setLayoutManager(tagsLayoutManager);

        // The adapter reports reason taps straight to the host listener, which onAttach has
        // already set by the time this runs.
        reasonsAdapter = new ReasonsAdapter(listener);
        reasonsList.setAdapter(reasonsAdapter);

        return rootView;
    }

    /**
     * Runs on any change, user or programmatic, because fromUser is ignored. The float is
     * truncated, so 3.5 becomes 3 for the label and the reasons, while the listener still gets
     * 3.5.
     */
    void onRatingBarChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        footer.setVisibility(View.VISIBLE);

        int stars = (int)rating;

        showRatingLabel(stars);
        updateReasonsVisibility(stars);

        listener.onRatingSelected(ratingBar.getRating());
    }

    void onSendClicked(View view) {
        KeyboardUtils.hideKeyboard(comment);

        // The bar's current rating is sent as is, so it is 0 if no star was chosen, together with
        // the comment text.
        listener.onRatingSubmitted(ratingBar.getRating(), comment.getText().toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (this.viewListener != null) {
            viewListener.onFragmentViewCreated(view);
        }
    }

    public boolean isFooterVisible() {
        // Returns false whenever the fragment is not added, without reading the footer.
        return isAdded() && footer.getVisibility() == View.VISIBLE;
    }

    /**
     * When the value changes, the bar runs onRatingBarChanged, which shows the footer and maybe
     * the reasons; the hide calls after it undo that, so they must stay after setRating.
     */
    public void setRating(int rating) {
        this.ratingBar.setRating(rating);

        this.footer.setVisibility(View.GONE);

        this.setReasonsVisibility(View.GONE);
        this.setCommentVisibility(View.GONE);
    }

    public void setIndicator(boolean isIndicator) {
        this.ratingBar.setIsIndicator(isIndicator);
    }

    public void setCommentVisibility(int visibility) {
        this.commentContainer.setVisibility(visibility);
    }

    private void setReasonsVisibility(int visibility) {
        this.reasonsContainer.setVisibility(visibility);
    }

    /**
     * Any count outside 1 to 5, including 0, falls back to rate_this_ride_caps.
     */
    private void showRatingLabel(int stars) {
        switch (stars) {
            case 1: starsLabel.setText(R.string.rating_stars_1); break;
            case 2: starsLabel.setText(R.string.rating_stars_2); break;
            case 3: starsLabel.setText(R.string.rating_stars_3); break;
            case 4: starsLabel.setText(R.string.rating_stars_4); break;
            case 5: starsLabel.setText(R.string.rating_stars_5); break;
            default:
                starsLabel.setText(R.string.rate_this_ride_caps);
        }
    }

    private void updateReasonsVisibility(int stars) {
        // Fewer than five stars show the reasons; five hide them and drop any chosen reason, so 4
        // shows the grid and 5 hides and clears it.
        if (stars < 5) {
            setReasonsVisibility(View.VISIBLE);
        } else {
            setReasonsVisibility(View.GONE);
            reasonsAdapter.clearSelection();
        }
    }

    /**
     * Host callbacks; onReasonSelected is called by ReasonsAdapter and gets an empty string when a
     * reason is deselected.
     */
    public interface RatingFragmentListener {
        void onRatingSelected(float stars);

        void onRatingSubmitted(float stars, String comment);

        void onCommentChanged();

        void onReasonSelected(String reason);

        void onRatingCleared();
    }

    public interface RatingViewListener {
        void onFragmentViewCreated(View view);
    }

}
