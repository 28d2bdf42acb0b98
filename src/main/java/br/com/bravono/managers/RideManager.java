/*
 * Runs a customer's taxi ride from request to pickup: it sends the request, polls the ride status
 * until a driver accepts, then polls the driver's position until arrival, and also handles
 * cancellation and restoring a ride after a restart. The current RideState and the in-memory
 * RideRequest are shared by two handlers: StatusHandler reacts to message 1 and PositionHandler to
 * message 2. Each handler keeps its own polling going by sending itself delayed messages, and
 * drops its work once the state is CANCELLING or IDLE. Server replies come in through
 * onRideResponse, onRideStatusResponse and the call and cancel callbacks, and the results fan out
 * to RideListeners, the optional RideNotificationManager and the HandleMessagesService. A new flow
 * should be preceded by clearCallbacks so queued polls from an older ride never run against the
 * new request.
 */
package br.com.bravono.managers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import br.com.bravono.EasyApp;
import br.com.bravono.SafeHandler;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.tracking.answers.AreaCodeStore;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.db.PreferenceStore;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.endpoints.ride.CancelReasonsResponse;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.endpoints.ride.RideResponse;
import br.com.bravono.endpoints.ride.RideStatusResponse;
import br.com.bravono.endpoints.ride.response.CarpoolerInfo;
import br.com.bravono.endpoints.ride.response.DriverInfo;
import br.com.bravono.endpoints.ride.response.RideUpdateResponse;
import br.com.bravono.endpoints.ride.request.RideRequestCallback;
import br.com.bravono.endpoints.ride.request.RideRequestEndpoint;
import br.com.bravono.holders.RideRequestHolder;
import br.com.bravono.messaging.HandleMessagesService;
import br.com.bravono.models.Address;
import br.com.bravono.models.Carpooler;
import br.com.bravono.models.CorporateForm;
import br.com.bravono.models.Customer;
import br.com.bravono.models.Driver;
import br.com.bravono.models.DriverCar;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.TaxiPosition;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.StringUtils;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RideManager {
  /**
   * Status strings matched against the "status" field of the server's ride JSON and the status of
   * a RideStatusResponse.
   */
  public static final String ACCEPTED_BY_DRIVER = "ACCEPTED_BY_DRIVER";
  public static final String AUCTION = "AUCTION";
  public static final String CANCELED = "CANCELED";
  public static final String EXPIRED = "EXPIRED";
  public static final String IN_RIDE = "IN_RIDE";
  public static final String NO_DRIVERS_FOUND = "NO_DRIVERS_FOUND";
  public static final String PENDING_PAYMENT = "PENDING_PAYMENT";
  public static final String WAITING_DRIVERS = "WAITING_DRIVERS";
  public static final String REFISHING_RIDE = "REFISHING_RIDE";
  public static final String FINISHED = "FINISHED";
  /**
   * Bundle key used by saveState and restoreState for the parcelled RideRequest.
   */
  private static final String RIDE_REQUEST_KEY = "ride_request";
  private RideRequest rideRequest;

  /**
   * Starts as IDLE; moving to CANCELLING or IDLE is what makes queued polls and late responses
   * stop, because each handler checks it first.
   */
  private RideState state = RideState.IDLE;
  /**
   * A HashSet, so a listener added twice is notified once, and notification order is not defined.
   */
  private Set<RideListener> listeners = new HashSet<>();
  /**
   * Counts failed cancel-reason requests in cancelHandler; only callTaxi resets it.
   */
  private int retryCount = 0;
  /**
   * Set when the server reports the ride cancelled (HTTP 410 while polling the position, or a
   * CANCELED status); cleared when a ride is called or restored.
   */
  public boolean canceledByServer = false;
  /**
   * False from callTaxi until the ride ends through a call failure, a cancellation or finishRide.
   */
  public boolean readyForNewRide = true;
  /**
   * True while a position request is outstanding; cleared by onPositionReceived and onStatusError.
   */
  private boolean pollPending = false;
  private RideRequestEndpoint callTaxiEndpoint = new RideRequestEndpoint();
  private RideEndpoint rideEndpoint = new RideEndpoint();
  private Customer customer;
  /**
   * Filled by handleCallTaxiFailure when a 416 reply carries company_params, for callers to read.
   */
  public CorporateForm corporateForm;
  public NearbyDriver nearbyDriver;
  /**
   * Both are written by parseErrorBody from a failed call's body; a 416 reply with company_params
   * overwrites errorCode with the body's own code.
   */
  public int errorCode;
  public String errorMessage;
  /**
   * May be null; every use checks it first.
   */
  private final RideNotificationManager stateListener;
  // Polls the taxi position once a driver has been assigned.
  private final PositionHandler positionHandler = new PositionHandler();

  /**
   * Message 2 sends one position request; each reply or error reschedules the next 2 after 10 s,
   * so the chain lasts only as long as each reply keeps it going.
   */
  private class PositionHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (state == RideState.CANCELLING || state == RideState.IDLE) {
        return;
      }

      if (msg.what == 2) {
        pollPending = true;
        // The boolean is true only while rideRequest has no driver yet.
        rideEndpoint.getTaxiPosition(rideRequest.id, rideRequest.driver != null ? false : true, RideStatusListener.create(RideManager.this));
      }
    }

    /**
     * Builds a Driver from the reply's driver info when present; then either handles a re-offer
     * under a new id or turns the update into a TaxiPosition.
     */
    void onRideResponse(RideResponse response) {
      if (response.isSuccess()) {

        Driver driver = null;
        RideUpdateResponse r = response.ride;
        DriverInfo update = r.driver;
        if (update != null) {
          driver = new Driver();
          DriverCar car = new DriverCar();
          // The reply's car details are read without a null check whenever driver info is present.
          car.model = update.car.model;
          car.color = update.car.color;
          car.plate = update.car.licensePlate;
          driver.name = update.name;
          driver.phone = update.phone;
          driver.photo = update.photo;
          driver.setCar(car);
        }

        // The ride was offered again under a new id.
        if (StringUtils.isNotEmpty(r.reofferRideId)) {
          // A re-offer resets driver, position and arrival, saves the request, stops the messaging
          // service and returns control to status polling after 2 s; no position poll is scheduled
          // here, so position polling ends.
          rideRequest.id = r.reofferRideId;
          setState(RideState.RE_OFFER);
          rideRequest.reassigned = true;
          rideRequest.driver = null;
          rideRequest.taxiPosition = null;
          rideRequest.arrived = false;
          rideRequest.save();
          stopRideService();
          statusHandler.sendEmptyMessageDelayed(1, 2000);
          notifyStateChanged(rideRequest, state);
        } else {
          rideRequest.reassigned = false;
          // The position carries the reply's server time, which onPositionReceived uses to drop
          // stale updates.
          TaxiPosition position = new TaxiPosition(r.geohash);
          position.serverTime = r.serverTime;
          position.arrived = r.arrived;
          position.driver = driver;
          position.carpoolers = parseCarpoolers(r.carpoolers);
          onPositionReceived(position);
        }
      } else {
        onStatusError(response.getStatusCode());
      }
    }

    /**
     * Returns null, not an empty list, for null or empty input, so rideRequest.carpoolers becomes
     * null in that case.
     */
    private ArrayList<Carpooler> parseCarpoolers(List<CarpoolerInfo> carpoolerInfos) {
      ArrayList<Carpooler> carpoolers = null;
      if (carpoolerInfos != null && !carpoolerInfos.isEmpty()) {
        carpoolers = new ArrayList<>(carpoolerInfos.size());
        for (CarpoolerInfo carpoolerInfo : carpoolerInfos) {
          Carpooler carpooler = new Carpooler();
          carpooler.carpoolerId = carpoolerInfo.id;
          carpooler.latitude = carpoolerInfo.lat;
          carpooler.longitude = carpoolerInfo.lng;
          carpooler.name = carpoolerInfo.name;
          carpooler.avatar = carpoolerInfo.phone;
          carpoolers.add(carpooler);
        }
      }
      return carpoolers;
    }

    /**
     * Once the taxi has arrived, every reply only re-notifies listeners and schedules the next
     * poll, skipping the comparison below.
     */
    public void onPositionReceived(TaxiPosition position) {
      pollPending = false;
      if (state == RideState.TAXI_ARRIVED) {
        sendEmptyMessageDelayed(2, 10000L);
        notifyStateChanged(rideRequest, state);
        return;
      }

      if(state == RideState.CANCELLING || state == RideState.IDLE) return;

      // The driver is taken from the first position that carries one and is not replaced later.
      if (rideRequest.driver == null && position.driver != null) {
        rideRequest.driver = position.driver;
      }

      // Only newer positions replace the stored one.
      if (rideRequest.taxiPosition == null || position.serverTime > rideRequest.taxiPosition.serverTime) {
        rideRequest.taxiPosition = position;
        rideRequest.arrived = position.arrived;
        rideRequest.carpoolers = position.carpoolers;

        // Arrival happens once: it records the time, saves, acknowledges the alert to the server
        // and may open RideActivity; later replies take the TAXI_ARRIVED branch at the top.
        if (position.arrived) {
          setState(RideState.TAXI_ARRIVED);
          rideRequest.taxiArrivedTs = System.currentTimeMillis();
          rideRequest.save();

          rideEndpoint.notifyArriveAlertReceived(rideRequest.id);
          openRideActivity();
        }

        notifyStateChanged(rideRequest, state);
      }
      // The next poll is scheduled whether or not this position was newer.
      sendEmptyMessageDelayed(2, 10000L);
    }

    /**
     * A 400 or 410 ends the ride: state becomes IDLE and the saved request is cleared; a 410 also
     * acknowledges the cancel alert and marks canceledByServer. Any other code retries in 10 s.
     */
    public void onStatusError(int statusCode) {
      pollPending = false;
      if (state == RideState.CANCELLING) {
        return;
      }

      if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST
              || statusCode == HttpURLConnection.HTTP_GONE) {
        setState(RideState.IDLE);
        RideRequest.clearSaved();
        if (stateListener != null) {
          stateListener.notifyRideState(state);
        }
        if (statusCode == HttpURLConnection.HTTP_GONE) {
          rideEndpoint.notifyCancelAlertReceived(rideRequest.id);
          canceledByServer = true;
        }
      } else {
        sendEmptyMessageDelayed(2, 10000L);
      }

      // Runs for every code except during CANCELLING; for a 400 handleTerminalError then stops the
      // messaging service, since the state is IDLE, not CANCELLING.
      notifyError(statusCode, state);
    }
  }
  // Polls the ride status until a driver accepts the ride.
  private final StatusHandler statusHandler = new StatusHandler();

  /**
   * Message 1 sends one status request. onObjectMessage and onMessageWithArg are also called
   * directly from onStatusResponse to route each reply.
   */
  private class StatusHandler extends SafeHandler<Driver> {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (state == RideState.CANCELLING || state == RideState.IDLE) {
        return;
      }

      if (msg.what == 1) {
        pollRideStatus();
      }
    }

    /**
     * On success, merges the reply's fields into rideRequest, then routes: a driver means the ride
     * was accepted, otherwise the raw JSON goes on under the internal code 1005 for a decision by
     * status string. Listeners get notifyRequestChanged after that routing.
     */
    void onStatusResponse(RideStatusResponse response) {
      if (response.isSuccess()) {

          if (response.hasRefishingRideId) {
              // Saving keeps a later restore on the new id.
              rideRequest.id = response.refishingRideId;
              rideRequest.save();
          }

        // The destination is taken only once; later values never replace it.
        if (response.destination != null && rideRequest.destination == null) {
          rideRequest.destination = response.destination;
        }

        // Always overwritten, even with null, as is simpleServiceFilter below.
        rideRequest.requestedService = response.requestedService;

        if (StringUtils.isNotEmpty(response.service)) {
          rideRequest.service = response.service;
        } else if (ACCEPTED_BY_DRIVER.equals(response.status) || IN_RIDE.equals(response.status)) {
          // Only reported; the previous service value stays.
          CrashReporter.report("Check RideRequest call returned null service on ride request").send();
        }

        rideRequest.simpleServiceFilter = response.serviceCard;

        if (response.driver != null) {
          statusHandler.onObjectMessage(response.driver);
        } else {
          statusHandler.onMessageWithArg(1005, response.json);
        }

        // Applied only for a positive estimate; the low and high bounds come from minFare and
        // maxFare.
        if (response.fareEstimate != null && response.fareEstimate > 0) {
          rideRequest.fareEstimate = response.fareEstimate;
          rideRequest.fareEstimateLow = response.minFare;
          rideRequest.fareEstimateHigh = response.maxFare;
        }

        // These fields are overwritten only when the reply has a value, so earlier values survive
        // a reply without them.
        if (StringUtils.isNotEmpty(response.voucherCode)) {
          rideRequest.voucherCode = response.voucherCode;
        }

        if (response.paymentMethod != null) {
          rideRequest.paymentMethod = response.paymentMethod;
        }

        if (response.creditCard != null) {
          rideRequest.creditCard = response.creditCard;
        }

        if (response.promotionId != null) {
          rideRequest.promotionId = response.promotionId;
        }

        notifyRequestChanged(rideRequest);
      } else {
        // A 404 saying the ride was boarded maps to 1002 (RIDE_REQUEST_BOARDED), which moves the ride
        // into the trip and stops the messaging service.
        if (response.boarded) {
          statusHandler.onMessageWithArg(1002, null);
        } else {
          statusHandler.onMessageWithArg(response.getStatusCode(), null);
        }
      }
    }

    /**
     * With no request or id, it only reports and schedules nothing, so status polling stops.
     */
    public void pollRideStatus() {
        if (rideRequest != null && !StringUtils.isEmpty(rideRequest.id)){
            rideEndpoint.getRideStatus(rideRequest.id, RideUpdateListener.create(RideManager.this));
        }else {
            CrashReporter.report("Ride Request is null").send();
        }
    }

    @Override
    public void onObjectMessage(Driver driver) {
      if (state == RideState.CANCELLING || state == RideState.IDLE) {
        return;
      }

      setState(RideState.WAITING_TAXI);
      if (stateListener != null) {
        stateListener.notifyRideState(state);
      }

      rideRequest.driver = driver;
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance().getApplicationContext()).edit();
      if (rideRequest.driver.pin != null) {
        editor.putString("pin", rideRequest.driver.pin);
      } else {
        editor.remove("pin");
      }
      // commit writes synchronously, so the pin is stored before the service that follows starts.
      editor.commit();
      // With no pickup address, the ride request's geohash and coordinates the driver reported stand in for it.
      if (rideRequest.address == null) {
        rideRequest.geohash = driver.requestGeohash;
        rideRequest.address = new Address();
        rideRequest.address.latitude = driver.requestLatitude;
        rideRequest.address.longitude = driver.requestLongitude;
      }
      notifyStateChanged(rideRequest, state);
      startMessagingService(rideRequest.id);
      rideEndpoint.notifyDriverInfoReceived(rideRequest.id);
      positionHandler.sendEmptyMessage(2);
    }

    @Override
    public void onMessageWithArg(int what, Object obj) {
      if (state == RideState.CANCELLING) {
        return;
      }

      // The request is still being processed: ask again shortly.
      if (what == 0 || what == 1000) {
        sendEmptyMessageDelayed(1, 1000L);
      } else if (obj != null) {
        // Only the 1005 path in this file passes a JSON object; a 1005 with null JSON falls to the
        // branches below.
        JSONObject json = (JSONObject) obj;
        String status = json.optString("status");

        if (IN_RIDE.equals(status) || PENDING_PAYMENT.equals(status)) {

          // finishRide sets IDLE and clears the tracked ride id, then the state is assigned
          // directly without setState; IN_RIDE matches no 1005 branch, so polling ends.
          finishRide();
          state = RideState.IN_RIDE;
          notifyStateChanged(rideRequest, state);
        }

        if (what == 1005) {
          if (WAITING_DRIVERS.equals(status) || REFISHING_RIDE.equals(status)) {
            scheduleStatusPoll();
          } else if (AUCTION.equals(status)) {
            // A positive value gets 5 added: 30 becomes 35; a missing or zero value stays 0.
            rideRequest.auctionTimeLeft = json.optInt("time_to_finish_auction", 0);
            if (rideRequest.auctionTimeLeft > 0) {
              rideRequest.auctionTimeLeft = rideRequest.auctionTimeLeft + 5;
            }
            scheduleStatusPoll();
            notifyError(1006, state);
          } else if (EXPIRED.equals(status)) {
            // Notifying first, while the state is not CANCELLING, lets handleTerminalError stop
            // the service for 1007; cancelRide(false) then ends the ride without contacting the
            // server.
            notifyError(1007, state);
            cancelRide(false);
          } else if (CANCELED.equals(status)) {
            rideEndpoint.notifyCancelAlertReceived(rideRequest.id);
            canceledByServer = true;
            // Reset happens before notifying, so listeners get IDLE with code 1008.
            resetToIdle();
            notifyError(1008, state);
          } else if (NO_DRIVERS_FOUND.equals(status)) {
            // 1009 is not a code that handleTerminalError acts on; cancelRide stops the service
            // itself.
            notifyError(1009, state);
            cancelRide(false);
          }
        }
      } else if (what != HttpURLConnection.HTTP_BAD_REQUEST && what != HttpURLConnection.HTTP_NOT_FOUND && what != 1002) {
        notifyError(what, state);
      } else {
        resetToIdle();
        notifyError(what, state);
      }
    }

    private void scheduleStatusPoll() {
      sendEmptyMessageDelayed(1, 10000L);
    }

    /**
     * Queued messages are not removed here; the handlers' IDLE checks drop them.
     */
    private void resetToIdle() {
      setState(RideState.IDLE);
      RideRequest.clearSaved();
      if (stateListener != null) {
        stateListener.notifyRideState(state);
      }
    }
  }

  void onRideResponse(RideResponse response) {
    positionHandler.onRideResponse(response);
  }

  void onRideStatusResponse(RideStatusResponse response) {
    statusHandler.onStatusResponse(response);
  }

  /**
   * Bound once, so every requestRide call gets the same callback object.
   */
  private ResponseCallback<RideRequestCallback> callTaxiCallback = this::onCallTaxiResponse;

  void onCallTaxiResponse(RideRequestCallback response) {
    if (response.isSuccess()) {
      onTaxiCalled(response.rideRequest);
    } else {
      handleCallTaxiFailure(response, "RETRY AFTER FAIL");
    }
  }

  private void notifyRequestChanged(RideRequest rideRequest) {
    for (RideListener listener : listeners) {
      listener.onRequestChanged(rideRequest);
    }
  }

  private void notifyStateChanged(RideRequest rideRequest, RideState state) {
    for (RideListener listener : listeners) {
      listener.onStateChanged(rideRequest, state);
    }
  }

  /**
   * Listeners run first, then the messaging service may be stopped, judged by the state passed in
   * by the caller.
   */
  private void notifyError(int statusCode, RideState state) {
    for (RideListener listener : listeners) {
      listener.onError(statusCode, state);
    }
    handleTerminalError(statusCode, state);
  }

  /**
   * A 400, 1002 or 1007 stops the messaging service, except during CANCELLING, where cancelRide
   * has already stopped it.
   */
  private void handleTerminalError(int statusCode, RideState state) {
    if (state != RideState.CANCELLING) {
      switch (statusCode) {
        case HttpURLConnection.HTTP_BAD_REQUEST:
        case 1002:
        case 1007:
          stopRideService();
          break;
      }
    }
  }

  void stopRideService() {
    Intent intent = new Intent(EasyApp.getInstance(), HandleMessagesService.class);
    EasyApp.getInstance().stopService(intent);
  }

  void startMessagingService(String rideId) {
    Intent i = new Intent(EasyApp.getInstance().getApplicationContext(), HandleMessagesService.class);

    // Flags of 0 leave the intent with no flags set.
    i.setFlags(0);
    i.putExtra("rideRequestId", rideId);
    EasyApp.getInstance().getApplicationContext().startService(i);
  }

  /**
   * Success is tracked even if the user has cancelled meanwhile; after the guard, the first status
   * poll runs 10 s later. The stored request is saved, while the tracking id comes from the
   * reply's request.
   */
  private void onTaxiCalled(RideRequest rideRequest) {
    EasyTracker.getInstance().trackRideRequestSuccess(rideRequest);
    if (state == RideState.CANCELLING || state == RideState.IDLE) {
      return;
    }

    setState(RideState.CALLED_TAXI);
    statusHandler.sendEmptyMessageDelayed(1, 10000L);
    this.rideRequest.save();
    AreaCodeStore.getInstance().setRideId(rideRequest.id);

    if (stateListener != null) {
      stateListener.notifyRideState(state);
    }
    notifyStateChanged(this.rideRequest, state);
  }

  private void handleCallTaxiFailure(RideRequestCallback response, String category) {

    int statusCode = response.getStatusCode();

    // A 429 reply only fills errorCode and errorMessage; parse errors are only logged.
    if (429 == statusCode) {
      try {
        parseErrorBody(response.responseBody);
      } catch (JSONException e) {
        DebugLog.debug(e.getMessage());
      }
    }

    // Parsing runs before the state guard, so these fields update even after the user has
    // cancelled.
    if (statusCode == 416) {
      try {
        JSONObject body = parseErrorBody(response.responseBody);
        JSONArray array = body.optJSONArray("company_params");

        if (array != null) {
          errorCode = body.optInt("code");
          corporateForm = new CorporateForm();
          corporateForm.loadFields(array);
        }
      } catch (JSONException e) {
        DebugLog.debug(e.getMessage());
      }
    }

    if (state == RideState.CANCELLING || state == RideState.IDLE) {
      return;
    }

    // For 417 and the default branch, the state is IDLE before notifying, so listeners see IDLE;
    // for 403 listeners see the state the call was made in. A 1000 changes nothing here.
    if (statusCode == 417) {
      setState(RideState.IDLE);
      readyForNewRide = true;
      notifyError(statusCode, state);
    } else if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
      notifyError(statusCode, state);
      setState(RideState.IDLE);
      readyForNewRide = true;
    } else if (statusCode != 1000) {
      setState(RideState.IDLE);
      readyForNewRide = true;
      notifyError(statusCode, state);
    }
  }

  /**
   * Parses the body and assigns errorCode and errorMessage if the json is correctly formatted.
   *
   * @param rawBody The body of the response
   * @return The parsed body
   * @throws JSONException if the body is not valid json
   */
  private JSONObject parseErrorBody(Object rawBody) throws JSONException {

    // rawBody must not be null, since toString is called on it.
    String body = rawBody.toString();
    JSONObject json = new JSONObject(body);
    JSONObject error;
    JSONObject messages;

    if (json.has("error")) {
      // The error and messages values are read as strings and parsed again, which accepts a nested
      // object or JSON text.
      error = new JSONObject(json.getString("error"));

      if (error.has("messages")) {
        messages = new JSONObject(error.getString("messages"));

        // If "code" is present but "msg" is missing, errorCode is already set when the exception
        // is thrown.
        errorCode = messages.getInt("code");
        errorMessage = messages.getString("msg");
      }
    }

    return json;
  }

  public RideManager(RideNotificationManager stateListener) {
    this.stateListener = stateListener;
  }

  /**
   * Result of a server cancel: success finishes the cancellation; a 400 clears the ride at once;
   * other failures request the cancel reasons again.
   */
  private final SafeHandler<Integer> cancelHandler = new SafeHandler<Integer>() {
    @Override
    public void onObjectMessage(Integer statusCode) {
      finishCancellation();
    }

    @Override
    public void onMessageWithArg(int what, Object obj) {
      if (what == HttpURLConnection.HTTP_BAD_REQUEST) {
        readyForNewRide = true;
        RideRequest.clearSaved();
        // Listeners are notified before the switch to IDLE, so they see the state the ride had
        // during cancellation.
        notifyStateChanged(rideRequest, state);
        setState(RideState.IDLE);
        if (stateListener != null) {
          stateListener.notifyRideState(state);
        }
      } else {
        retryCount++;
        // With retryCount at 0, the first and second failures retry and the third notifies the
        // error, three requests in all. retryCount is not reset per cancellation.
        if (retryCount < 3) {
          rideEndpoint.getCancelReasons(rideRequest.id, this::handleCancelReasons);
        } else {
          notifyError(what, state);
        }
      }
    }

    void handleCancelReasons(CancelReasonsResponse response) {
      if (response.isSuccess()) {
        onObjectMessage(Integer.valueOf(response.getStatusCode()));
      } else {
        onMessageWithArg(response.getStatusCode(), null);
      }
    }
  };

  /**
   * Acts only during CANCELLING: listeners get CANCELLING with the request, then the state becomes
   * IDLE and the RideNotificationManager is told.
   */
  private void finishCancellation() {
    if (state == RideState.CANCELLING) {
      readyForNewRide = true;
      RideRequest.clearSaved();
      notifyStateChanged(rideRequest, state);
      setState(RideState.IDLE);
      if (stateListener != null) {
        stateListener.notifyRideState(state);
      }
    }
  }

  public void setRideRequest(RideRequest rideRequest) {
    this.rideRequest = rideRequest;
  }

  public void callTaxi(RideRequest rideRequest, Customer customer, String callingPage) {
    DebugLog.debug("[RideManager] Calling taxi");
    // Queued polls from an earlier ride are dropped before the new request takes their place.
    clearCallbacks();

    if(rideRequest == null){
      CrashReporter.report("Ride Request is empty. Source: " + callingPage).send();
    }

    this.rideRequest = rideRequest;
    this.rideRequest.ts = System.currentTimeMillis();
    this.customer = customer;
    setState(RideState.CALLING_TAXI);
    retryCount = 0;
    canceledByServer = false;
    readyForNewRide = false;
    // Posted before the network request, so subscribers get the request as soon as the call
    // starts.
    EventBus.getDefault().post(new RideRequestHolder(this.rideRequest));
    EasyTracker.getInstance().trackRideRequest(getRideRequest(),
            AreaManager.getInstance().getAreaCode(), 0, CustomerRepository.getInstance().getCustomer().email);
    // The reply comes back through callTaxiCallback to onCallTaxiResponse.
    callTaxiEndpoint.requestRide(this.rideRequest, this.customer, callTaxiCallback, callingPage);
  }

  /**
   * CANCELLING makes late replies and queued messages drop out through the handlers' checks. With
   * sendToServer, completion waits for the cancel-reasons reply; otherwise it finishes at once.
   */
  public void cancelRide(boolean sendToServer) {
    DebugLog.debug("[RideManager] Cancelling ride");
    clearCallbacks();
    setState(RideState.CANCELLING);
    stopRideService();
    if (sendToServer) {
      rideEndpoint.getCancelReasons(rideRequest.id, this::onCancelResponse);
    } else {
      finishCancellation();
    }
  }

  void onCancelResponse(CancelReasonsResponse response) {
    if (response.isSuccess()) {
      cancelHandler.onObjectMessage(Integer.valueOf(response.getStatusCode()));
    } else {
      cancelHandler.onMessageWithArg(response.getStatusCode(), null);
    }
  }

  public RideState getState() {
    return state;
  }

  private void setState(RideState newState) {
    DebugLog.debug("[RideManager] Setting ride state to: %s", newState);
    // Tracking is updated even when the state does not change.
    updateTrackingState(newState);

    if (newState != state) {
      // Entering WAITING_TAXI persists the ride id; rideRequest must be set by then.
      if (newState == RideState.WAITING_TAXI) {
        PreferenceStore.putString("rideId", rideRequest.id, EasyApp.getInstance());
      }

      state = newState;
    }
  }

  /**
   * IDLE, CALLING_TAXI and CANCELLING clear the tracked ride id; other states set it when the
   * request has an id.
   */
  private void updateTrackingState(RideState newState) {
    if (RideState.IDLE == newState || RideState.CALLING_TAXI == newState
            || RideState.CANCELLING == newState) {
      AreaCodeStore.getInstance().setRideId("");
    } else if (rideRequest != null && StringUtils.isNotEmpty(rideRequest.id)) {
      AreaCodeStore.getInstance().setRideId(rideRequest.id);
    }
  }

  public void startStatusPolling() {
    statusHandler.sendEmptyMessage(1);
  }

  public void addListener(RideListener listener) {
    listeners.add(listener);
  }

  public void removeListener(RideListener listener) {
    listeners.remove(listener);
  }

  /**
   * Acts only when IDLE. A cached ride that has not arrived resumes as CALLED_TAXI with status
   * polling even if a driver was assigned; the next status reply carries the driver and switches
   * to WAITING_TAXI.
   */
  public void restoreFromLocalCache(RideRequest rideRequest) {
    DebugLog.debug("[RideManager] Restoring ride state from local cache");
    if (state == RideState.IDLE) {
      clearCallbacks();

      this.rideRequest = rideRequest;
      this.customer = CustomerRepository.getInstance().getCustomer();
      canceledByServer = false;

      if (this.rideRequest.arrived) {
        setState(RideState.TAXI_ARRIVED);
        positionHandler.sendEmptyMessage(2);
      } else {
        setState(RideState.CALLED_TAXI);
        statusHandler.sendEmptyMessage(1);
      }
    }
  }

  /**
   * Acts only when IDLE, and always resumes with an immediate status poll.
   */
  public void restoreFromServer(RideRequest rideRequest) {
    DebugLog.debug("[RideManager] Restoring ride state from server");
    if (state == RideState.IDLE) {
      clearCallbacks();

      this.rideRequest = rideRequest;
      this.customer = CustomerRepository.getInstance().getCustomer();
      canceledByServer = false;

      setState(RideState.CALLED_TAXI);
      statusHandler.sendEmptyMessage(1);
    }
  }

  /**
   * The state is set first, then queued messages and the saved request are cleared; listeners are
   * not notified and the messaging service is not stopped here.
   */
  public void finishRide() {
    DebugLog.debug("[RideManager] Finishing ride");
    setState(RideState.IDLE);
    clearCallbacks();
    RideRequest.clearSaved();
    readyForNewRide = true;
  }

  public RideRequest getRideRequest() {
    return getCachedRideRequest(false);
  }

  /**
   * Only when nothing is in memory and fromPreferences is true is the saved request loaded; a
   * loaded request with an id also restarts polling through recoverState. getRideRequest never
   * reads preferences.
   */
  public RideRequest getCachedRideRequest(boolean fromPreferences) {
    if (rideRequest == null && fromPreferences) {
      RideRequest request = RideRequest.restore();
      if (request != null && StringUtils.isNotEmpty(request.id)) {
        DebugLog.debug("[RideManager] getRideRequest from preferences");
        recoverState(request);
      }
    }
    return rideRequest;
  }

  /**
   * Lazily loaded from the repository on first use.
   */
  public Customer getCustomer() {
    if (customer == null) {
      customer = CustomerRepository.getInstance().getCustomer();
    }
    return customer;
  }

  public void setCustomer(Customer customer) {
    this.customer = customer;
  }

  /**
   * Order matters: arrival wins over a known driver, which wins over a re-offer; a request with
   * none of these resumes as CALLING_TAXI. Queued messages are not cleared and the current state
   * is not checked.
   */
  private void recoverState(RideRequest request) {
    DebugLog.debug("[RideManager] recoveryState");
    this.rideRequest = request;

    if (this.rideRequest.arrived) {
      setState(RideState.TAXI_ARRIVED);
      positionHandler.sendEmptyMessage(2);
    } else if (this.rideRequest.driver != null) {
      setState(RideState.WAITING_TAXI);
      positionHandler.sendEmptyMessage(2);
    } else if (this.rideRequest.reassigned) {
      setState(RideState.RE_OFFER);
      statusHandler.sendEmptyMessage(1);
    } else {
      setState(RideState.CALLING_TAXI);
      statusHandler.sendEmptyMessage(1);
    }
  }

  public static void saveState(Bundle out) {
    DebugLog.debug("[RideManager] saveState");
    RideRequest request = EasyApp.getInstance().rideManager.getRideRequest();
    // The request may be null, in which case null is stored.
    out.putParcelable(RIDE_REQUEST_KEY, request);
  }

  /**
   * The bundle copy wins when memory is empty, or when memory holds the same id and was not
   * re-offered. Otherwise the in-memory request wins, for example after a re-offer changed its id.
   * Either way recoverState restarts polling.
   */
  public static void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      DebugLog.debug("[RideManager] recoveryState from Bundle");
      RideRequest savedRideRequest = savedInstanceState.getParcelable(RIDE_REQUEST_KEY);
      RideManager manager = EasyApp.getInstance().rideManager;
      if (savedRideRequest != null) {
        RideRequest storedRideRequest = manager.getRideRequest();
        if (storedRideRequest == null) {
          manager.recoverState(savedRideRequest);
        } else if (storedRideRequest.id.equals(savedRideRequest.id) && !storedRideRequest.reassigned) {
          manager.recoverState(savedRideRequest);
        } else {
          manager.recoverState(storedRideRequest);
        }
      }
    }
  }

  /**
   * A null token removes every queued message and callback of each handler.
   */
  private void clearCallbacks() {
    positionHandler.removeCallbacksAndMessages(null);
    statusHandler.removeCallbacksAndMessages(null);
    cancelHandler.removeCallbacksAndMessages(null);
  }

  private void openRideActivity() {
    // G2's waiting screen in front follows the arrival itself
    if (!RideActivity.isResumed && !br.com.bravono.waitingtaxi.WaitingTaxiActivity.inForeground) {
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setClass(EasyApp.getInstance(), RideActivity.class);
      intent.putExtra("br.com.bravono.extra.TAXI_ARRIVED", true);
      intent.putExtra("br.com.bravono.extra.EXTRA_INITIAL_STATE_PARAM",
              br.com.bravono.ride.request.RideState.WAITING_DRIVER);
      EasyApp.getInstance().startActivity(intent);
    }
  }

  /**
   * True only when the customer and the assigned driver both have a pin and the ride is regular or
   * corporate.
   */
  public boolean isTaxiOnTheWay() {
    return customer != null
            && customer.hasPin()
            && rideRequest != null
            && rideRequest.driver != null
            && rideRequest.driver.hasPin()
            && rideRequest.isRegularOrCorporate();
  }

  public interface RideListener {
    void onStateChanged(RideRequest rideRequest, RideState state);

    void onRequestChanged(RideRequest rideRequest);

    void onError(int statusCode, RideState state);
  }

  /**
   * IN_RIDE is reached only from a status reply, and RE_OFFER after a re-offer or when a saved
   * re-offered request is restored.
   */
  public enum RideState {
    IDLE, CALLING_TAXI, CALLED_TAXI, WAITING_TAXI, TAXI_ARRIVED, CANCELLING, RE_OFFER, IN_RIDE
  }
}
