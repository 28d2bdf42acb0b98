/*
 * Shows the list of cancellation reasons and lets the passenger send one or back out. On creation
 * it builds the adapter, then creates a presenter over a CancelDataSourceImpl and asks it for
 * reasons. The presenter calls back into showReasons and onCancelFinished. Both exits, send and
 * back, end in onCancelFinished, which picks the next screen and finishes this one.
 */
package br.com.bravono.ride.request.cancel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ride.request.cancel.presenter.CancelPresenterImpl;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.utils.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class CancelReasonActivity extends BaseActivity implements CancelContract.CancelView {

    @BindView(R.id.lv_reasons)
    ListView mReasonsListView;

    private CancelContract.CancelPresenter presenter;
    private ReasonAdapter reasonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_reason);
        ButterKnife.bind(this);
        // This must run before the presenter is created, because loadReasons calls showReasons at
        // once and that uses reasonAdapter.
        setupReasonList();
        presenter = new CancelPresenterImpl(this, new CancelDataSourceImpl());
        presenter.loadReasons();
    }

    private void setupReasonList() {
        // Starts with no list; the adapter reports a count of zero until setReasons fills it.
        reasonAdapter = new ReasonAdapter(this, null);
        mReasonsListView.setAdapter(reasonAdapter);
        mReasonsListView.setOnItemClickListener((parent, view, position, id) ->
                onReasonSelected(parent, view, position, id));
    }

    void onReasonSelected(AdapterView<?> parent, View view, int position, long id) {
        reasonAdapter.setSelectedPosition(position);
    }

    @Override
    public void showReasons(List<String> reasons) {
        reasonAdapter.setReasons(reasons);
    }

    @OnClick(R.id.btSend)
    void sendCancelReason() {
        // The value is null until a row is tapped, so pressing send first shows the toast and
        // sends nothing.
        String selectedReason = reasonAdapter.getSelectedReason();
        if (selectedReason != null) {
            presenter.sendReason(selectedReason);
        }
        else {
            Toast.makeText(getApplicationContext(), R.string.survey_not_selected_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does not call super, so back never closes the screen directly; it is closed only through the
     * presenter's callback to onCancelFinished.
     */
    @Override
    public void onBackPressed() {
        presenter.dismissCancel();
    }

    @Override
    public void onCancelFinished(RideRequest rideRequest) {
        // A request that exists and is not oneTap reopens address confirmation with that request
        // in edit mode. A null request or a oneTap one goes to the call-taxi screen instead. Both
        // paths finish this activity.
        if (rideRequest != null && !rideRequest.oneTap) {
            Intent intent = new Intent(this, ConfirmAddressActivity.class);
            intent.putExtra("br.com.bravono.extra.RIDE_REQUEST", rideRequest);
            intent.putExtra("br.com.bravono.extra.IS_FILTER_EDIT", true);
            startActivity(intent);
            finish();
        } else {
        	AppUtils.startCallTaxiActivity(this);
            finish();
        }
    }

    @Override
    public String getScreenName() {
        return "Survey/Cancelation";
    }
}
