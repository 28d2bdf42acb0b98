/*
 * Holds the hold-to-cancel control shown while a taxi is being searched for. A long press shows a
 * progress dialog, asks the ride manager to cancel and tracks the request. The result arrives
 * later on the EventBus as a FlagHolder. Success opens the reason survey and closes the host
 * activity. Failure hides the dialog, shows a toast and re-enables the control. Event delivery
 * depends on registering in onAttach and unregistering in onDetach.
 */
package br.com.bravono.ride.request.cancel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.holders.FlagHolder;
import br.com.bravono.holders.RideRequestHolder;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ui.EasyFragment;
import br.com.bravono.ui.widgets.HoldToCancelView;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.core.DialogUtils;

import de.greenrobot.event.EventBus;

public class CancellationFragment extends EasyFragment {

    private HoldToCancelView holdToCancelView;

    private Dialog progressDialog;

    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_taxi_cancel, container, false);
        holdToCancelView = (HoldToCancelView) v.findViewById(R.id.hold_to_cancel);
        // the layout is shared with G2's cancellation, whose slider does nothing here
        v.findViewById(R.id.slide_cancel).setVisibility(View.GONE);
        // The hold-to-cancel widget calls cancelRide only after a completed long press.
        holdToCancelView.setLongClickListener(this::cancelRide);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // Registering here means the onEventMainThread handlers receive events for as long as the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.dismiss(progressDialog);
    }

    final void cancelRide() {
        // The dialog is shown only while attached, but the cancel and tracking below still run
        // when it is not.
        if (isAdded()) {
            progressDialog = LoadingDialogs.showLoadingDialog(getActivity(),
                    getString(R.string.search_taxi_progress_cancel_request), false);
            progressDialog.show();
        }

        // The outcome is not returned here; it comes back as a FlagHolder handled in
        // onEventMainThread.
        app.rideManager.cancelRide(true);

        RideRequest request = app.rideManager.getRideRequest();
        Customer customer = CustomerRepository.getInstance().getCustomer();
        String areaCode = AreaManager.getInstance().getAreaCode();
        EasyTracker.getInstance().trackCancelRequest(request, areaCode, customer.id);
    }

    /**
     * Disabling also hides the control, so it is never left visible but inactive.
     */
    public void setCancelEnabled(boolean enable) {
        holdToCancelView.setEnabled(enable);
        int visibility = enable ? View.VISIBLE : View.GONE;
        holdToCancelView.setVisibility(visibility);
    }

    /**
     * Any new ride-request event makes the control usable again, whatever the holder contains.
     */
    public void onEventMainThread(RideRequestHolder holder) {
        holdToCancelView.setEnabled(true);
    }

    public void onEventMainThread(FlagHolder flagHolder) {
        // A true flag means the cancel succeeded. The survey activity is started before the host
        // activity finishes, so the passenger lands on the reason list.
        if (flagHolder.getFlag()) {
            Intent it = new Intent();
            it.setClass(activity, CancelReasonActivity.class);
            startActivity(it);
            activity.finish();
        } else {
            DialogUtils.dismiss(progressDialog);
            Toast.makeText(app, R.string.search_taxi_error_cancel_request, Toast.LENGTH_LONG).show();
            holdToCancelView.setEnabled(true);
        }
    }
}
