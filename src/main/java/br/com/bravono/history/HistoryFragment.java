/*
 * Lists the rides of one month, newest first, and opens the details screen when a ride is tapped.
 * The month comes from the fragment arguments and the year from the host activity. The host must
 * implement HistoryHost, which onAttach enforces. Rides are queried from the ride content provider
 * through a CursorLoader on the activity's LoaderManager, with the month number as the loader id,
 * and the cursor is swapped into the list adapter. The presenter is told the month and year and
 * receives each tapped ride, and progress and result visibility are switched through the view
 * callbacks.
 */
package br.com.bravono.history;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.history.adapters.RideHistoryAdapter;
import br.com.bravono.history.data.RideHistoryLoader;
import br.com.bravono.history.presenters.HistoryPresenter;
import br.com.bravono.models.RideHistory;
import br.com.bravono.provider.ride.RideContract;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

/**
 * History Fragment
 */
public final class HistoryFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, HistoryContracts.ViewCallback {

    /**
     * Argument key for the month number set by newInstance.
     */
    private static final String ARG_MONTH = "month";
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.frag_history_txt_no_rides)
    TextView mTxtNoRidesAvailable;
    private RideHistoryAdapter mAdapter;
    @BindView(R.id.result_container)
    View mResultContainer;
    @BindView(R.id.frag_history_list)
    ListView mListViewRides;
    /**
     * Replaced in onCreate by the month argument as text. It is used both as a query argument and
     * to derive the loader id.
     */
    private String mMonth = "???";
    private HistoryHost mHost;
    private HistoryContracts.ItemCallback mPresenter;
    /**
     * Equal to the month number, so fragments for different months use separate loaders. A second
     * fragment for the same month would share one.
     */
    private int mLoaderId;

    public HistoryFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given month.
     */
    public static HistoryFragment newInstance(int month) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MONTH, month);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement HistoryHost is reported as IllegalArgumentException
            // instead of ClassCastException.
            mHost = (HistoryHost) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("The activity must implement the interface.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments set through newInstance; without them getArguments is null and this
        // line throws.
        mMonth = String.valueOf(getArguments().getInt(ARG_MONTH));

        mPresenter = new HistoryPresenter(this, new RideHistoryLoader());
        mAdapter = new RideHistoryAdapter(getActivity());
        // Round-trips through the string, so month 3 becomes "3" and then loader id 3.
        mLoaderId = Integer.parseInt(mMonth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_history, container, false);
        ButterKnife.bind(this, view);

        mListViewRides.setOnItemClickListener(FragmentItemClickListener.create(this));

        mTxtNoRidesAvailable.setVisibility(View.GONE);

        int progressColor = ContextCompat.getColor(getActivity(), R.color.primary);
        // Tints the indeterminate spinner with the primary colour.
        mProgressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);
        mListViewRides.setAdapter(mAdapter);

        String year = mHost.getYear();
        // The presenter learns the month and year before the loader is started below.
        mPresenter.onMonthChanged(mMonth, year);

        // initLoader on the activity's LoaderManager reuses an existing loader with this id
        // instead of creating a new one.
        getActivity().getSupportLoaderManager().initLoader(mLoaderId, null, this);

        return view;
    }

    void onRideClick(AdapterView<?> parent, View view, int position, long id) {
        mPresenter.onRideAction(mAdapter.getRideHistory(position));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If a loader with this id already exists it is restarted, so the query runs again with
        // the current month and year. Otherwise one is created.
        Loader<Cursor> loader = getActivity().getSupportLoaderManager().getLoader(mLoaderId);

        if (loader == null) {
            getActivity().getSupportLoaderManager().initLoader(mLoaderId, null, this);
        } else {
            getActivity().getSupportLoaderManager().restartLoader(mLoaderId, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = RideContract.Rides.CONTENT_URI;
        String[] projection = RideContract.RideProjection.DEFAULT_PROJECTION;

        // Gives the sort clause " ride_date desc", so the newest rides come first.
        String orderBy = String.format(Locale.US, " %s desc", "ride_date");
        // Month and year are bound as strings; month 3 binds as "3", unpadded. The year is read
        // from the host when the loader is created, so a year change needs a restart to take
        // effect.
        String[] filterValues = new String[]{mMonth, mHost.getYear()};

        return new CursorLoader(getActivity(), uri, projection, "ride_date_month = ?  and ride_date_year = ? ",
                filterValues, orderBy);
    }

    @Override
    public void onLoadFinished(Loader loader, Cursor data) {
        showRides(loader, data);
    }

    /**
     * Shows the loaded rides, or the empty message when there are none.
     */
    public void showRides(Loader<Cursor> loader, Cursor data) {
        // The adapter switches to the new cursor before the empty check below.
        mAdapter.swapCursor(data);

        // With zero rows the list is hidden and the no-rides message is shown. Otherwise it is the
        // reverse.
        if (data.getCount() > 0) {
            mTxtNoRidesAvailable.setVisibility(View.GONE);
            mListViewRides.setVisibility(View.VISIBLE);
        } else {
            mTxtNoRidesAvailable.setVisibility(View.VISIBLE);
            mListViewRides.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's cursor so it no longer uses data the loader is about to release.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onLoading() {
        // Only forwards to the host's onRetry; this fragment's own views are not touched here.
        mHost.onRetry();
    }

    @Override
    public void onRetry() {
        // Shows progress and hides the results together, so only one of them is visible.
        mProgressBar.setVisibility(View.VISIBLE);
        mResultContainer.setVisibility(View.GONE);
    }

    @Override
    public void onSessionExpired() {
        // Reverses onRetry: the spinner is hidden and the results are shown again.
        mProgressBar.setVisibility(View.GONE);
        mResultContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRideSelected(RideHistory ride) {
        Intent intent = new Intent(getActivity(), HistoryDetailsActivity.class);
        // The ride is sent as a Parcelable extra, which HistoryDetailsActivity reads back under
        // the same key.
        intent.putExtra(HistoryDetailsActivity.EXTRA_RIDE_HISTORY, ride);
        getActivity().startActivity(intent);
    }

    /**
     * Contract for the host activity. getYear supplies the year for the query and the presenter,
     * and onRetry is what onLoading calls.
     */
    interface HistoryHost {

        String getYear();

        void onRetry();
    }
}
