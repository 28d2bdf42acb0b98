package br.com.bravono.ui.searchtaxi;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.events.RideCancellationEvent;
import br.com.bravono.events.RideUpdatedEvent;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ui.AppFragment;
import br.com.bravono.waitingtaxi.WaitingTaxiActivity;

import de.greenrobot.event.EventBus;

/**
 * Headless fragment that follows the ride being searched for through the ride manager: it hands the ride's
 * updates and the end of a cancel to the screen's fragments, starts the auction's countdown, and once a driver
 * took the ride opens the waiting screen. The host activity must implement SearchListener.
 */
public class SearchFragment extends AppFragment implements RideManager.RideListener {
  public static final String TAG = "SearchFragment";

  private SearchListener listener;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    listener = (SearchListener) activity;
    app.rideManager.addListener(this);
  }

  @Override public void onDetach() {
    super.onDetach();
    app.rideManager.removeListener(this);
  }

  @Override public void onStateChanged(RideRequest rideRequest, RideManager.RideState state) {
    switch (state) {
      case CALLED_TAXI:
        listener.setCancelEnabled(true);
        EventBus.getDefault().post(new RideUpdatedEvent(rideRequest));
        break;
      case WAITING_TAXI:
      case TAXI_ARRIVED:
      case IN_RIDE:
        openWaitingTaxi(state == RideManager.RideState.TAXI_ARRIVED);
        break;
      case CANCELLING:
        // The manager tells CANCELLING once the server cancelled the ride.
        EventBus.getDefault().post(new RideCancellationEvent(true));
        break;
      default:
        break;
    }
  }

  @Override public void onRequestChanged(RideRequest rideRequest) {
    if (rideRequest.auctionTimeLeft > 0 && !listener.isRideAuctionRunning()) {
      listener.setCountdown(rideRequest.auctionTimeLeft);
    }
    EventBus.getDefault().post(new RideUpdatedEvent(rideRequest));
  }

  @Override public void onError(int statusCode, RideManager.RideState state) {
    if (state == RideManager.RideState.CANCELLING) {
      listener.setCancelInProgress(false);
      EventBus.getDefault().post(new RideCancellationEvent(false));
    } else if (state == RideManager.RideState.IDLE) {
      // The ride request failed: there is nothing left to search for.
      Toast.makeText(app, R.string.search_taxi_error_request, Toast.LENGTH_LONG).show();
      getActivity().finish();
    }
  }

  private void openWaitingTaxi(boolean taxiArrived) {
    Intent intent = new Intent(getActivity(), WaitingTaxiActivity.class);
    intent.putExtra(WaitingTaxiActivity.EXTRA_TAXI_ARRIVED, taxiArrived);
    startActivity(intent);
    getActivity().finish();
  }

  public interface SearchListener {
    boolean isRideAuctionRunning();

    void setCancelEnabled(boolean enabled);

    void setCountdown(int countdownInSeconds);

    void setCancelInProgress(boolean progress);
  }
}
