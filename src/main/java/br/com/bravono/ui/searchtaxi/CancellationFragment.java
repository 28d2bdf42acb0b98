/*
 * Lets the rider cancel a ride search by completing a slide gesture, asks for confirmation, then
 * starts the cancellation and reacts to its result. The slide opens a choice dialog and disables
 * the slider until it is answered. cancelRide marks the cancel on the host, shows a loading
 * dialog, starts the cancellation and tracks it. The outcome arrives as a RideCancellationEvent
 * through EventBus, which is registered from attach to detach: success opens the cancel-reason
 * screen and closes the host, and failure restores the slider.
 */
package br.com.bravono.ui.searchtaxi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.ride.request.cancel.CancelReasonActivity;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.events.RideCancellationEvent;
import br.com.bravono.events.RideUpdatedEvent;
import br.com.bravono.models.RideRequest;
import br.com.bravono.tracking.Tracker;
import br.com.bravono.ui.AppFragment;
import br.com.bravono.ui.dialogs.ChoiceDialogFragment;
import br.com.bravono.ui.widgets.SlideView;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.core.DialogUtils;

import de.greenrobot.event.EventBus;

public class CancellationFragment extends AppFragment
    implements ChoiceDialogFragment.Listener {
  private SlideView slideView;
  private CancellationListener listener;
  private Dialog progressDialog;
  private Activity activity;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_search_taxi_cancel, container, false);
    slideView = (SlideView) rootView.findViewById(R.id.slide_cancel);
    // the layout is shared with G3's cancellation, whose hold-to-cancel would push the slider out of the window
    rootView.findViewById(R.id.hold_to_cancel).setVisibility(View.GONE);
    slideView.setOnSlideCompletedListener(this::onSlideCompleted);
    return rootView;
  }

  void onSlideCompleted() {
    showCancelConfirmation();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
    EventBus.getDefault().register(this);
    // The host must implement CancellationListener, otherwise this cast throws ClassCastException
    // during attach.
    this.listener = (CancellationListener) activity;
  }

  @Override public void onDetach() {
    super.onDetach();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes the loading dialog if the fragment is destroyed before a cancellation result arrives.
    DialogUtils.dismiss(progressDialog);
  }

  private void showCancelConfirmation() {
    ChoiceDialogFragment dialog = ChoiceDialogFragment.newInstance(R.string.really_want_cancel_ride);
    dialog.show(getChildFragmentManager(), dialog.getClass().getName());
    // Disabled so that the slide cannot reopen the dialog while it shows; onCancelConfirmed,
    // onCancelDismissed or a ride event turns it back on.
    slideView.setEnabled(false);
  }

  @Override public void cancelRide() {
    // With SearchTaxiActivity as host, this flag makes shouldFinish close the screen if the
    // activity is recreated while the cancel is pending.
    listener.setCancelInProgress(true);
    progressDialog = LoadingDialogs.showLoadingDialog(getActivity(), getString(R.string.search_taxi_progress_cancel_request));
    progressDialog.show();
    app.rideManager.cancelRide(true);
    RideRequest request = app.rideManager.getRideRequest();

    String customerId = CustomerRepository.getInstance().getCustomer().id;
    String rideRequestId = String.valueOf(request.id);
    Tracker.getInstance().trackRideCancelled(customerId, rideRequestId);
  }

  @Override public void onCancelConfirmed() {
    // Moves the slider's progress back to its start before enabling it, whereas onCancelDismissed
    // only re-enables it.
    slideView.resetProgress();
    setSlideEnabled(true);
  }

  @Override public void onCancelDismissed() {
    slideView.setEnabled(true);
  }

  public void setSlideEnabled(boolean isEnabled) {
    slideView.setEnabled(isEnabled);
  }

  /**
   * Any ride update turns the slider back on.
   */
  public void onEventMainThread(RideUpdatedEvent event) {
    slideView.setEnabled(true);
  }

  public void onEventMainThread(RideCancellationEvent event) {
    if (event.isSuccessful()) {
      Intent intent = new Intent();
      intent.setClass(activity, CancelReasonActivity.class);
      startActivity(intent);
      activity.finish();
    } else {
      // On failure the loading dialog is removed and the slider is enabled, so the user can slide
      // again to retry.
      DialogUtils.dismiss(progressDialog);
      Toast.makeText(app, R.string.search_taxi_error_cancel_request, Toast.LENGTH_LONG).show();
      slideView.setEnabled(true);
    }
  }

  public interface CancellationListener {
    void setCancelInProgress(boolean progress);
  }
}
