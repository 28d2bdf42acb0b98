/*
 * Bound service that polls three things from the moment startPolling is called: ride status every
 * 10 seconds, the route from a last location to a destination every 2 minutes, and the route from
 * a last location to a pickup point every minute. A client binds through LocalBinder, sets a
 * RideStateProvider, then calls startPolling. On each tick the service asks the provider for the
 * current source or callback. It skips the tick when that is null or its data is invalid, and
 * otherwise sends a request whose callback returns the result to that object. Unbinding disposes
 * all three timers.
 */
package br.com.bravono.ride.request.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.endpoints.ride.RideInfoResponse;
import br.com.bravono.endpoints.places.RouteApi;
import br.com.bravono.managers.SessionManager;
import br.com.bravono.models.RideInfo;
import br.com.bravono.models.Route;
import br.com.bravono.utils.core.AddressUtils;
import br.com.bravono.utils.core.StringUtils;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RidePoolingService
        extends Service
{
    /**
     * Supplies the ride id to poll and receives either the loaded ride or the HTTP status code of
     * a failed request.
     */
    public interface RideStatusCallback
    {
        String getRideId ();

        void onRideLoaded (RideInfo rideInfo);

        void onError (int errorCode);
    }

    /**
     * Gives the two ends of the last-location-to-destination route and receives the fetched route.
     */
    public interface PickupRouteSource
    {
        void setRoute (Route route);

        LatLng getLastLocation ();

        LatLng getDestination ();
    }

    /**
     * Gives the two ends of the last-location-to-pickup route and receives the fetched route.
     */
    public interface DriverRouteSource
    {
        void setDriverRoute (Route route);

        LatLng getPickupLocation ();

        LatLng getLastLocation ();
    }

    /**
     * Queried again on every tick, so the client can swap sources or return null as the ride
     * changes; a null return skips that tick.
     */
    public interface RideStateProvider
    {
        PickupRouteSource getPickupRouteSource ();

        DriverRouteSource getDriverRouteSource ();

        RideStatusCallback getStatusCallback ();
    }

    /**
     * Hands in-process clients the service object itself.
     */
    public class LocalBinder
            extends Binder
    {
        public RidePoolingService getService ()
        {
            return RidePoolingService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    private Disposable statusTimer;
    private Disposable pickupRouteTimer;
    private Disposable driverRouteTimer;

    private RouteApi routeClient;
    private RideEndpoint statusClient;

    /**
     * Set by the client after binding; while it is null every tick does nothing.
     */
    private RideStateProvider provider;

    @Override public void onCreate ()
    {
        super.onCreate();

        statusClient = new RideEndpoint();
        routeClient = new RouteApi();
    }

    public void setProvider (RideStateProvider provider)
    {
        this.provider = provider;
    }

    public void startPolling ()
    {
        // interval(0, ...) fires the first tick at once, then every period, on RxJava's default
        // computation scheduler, so the tick methods and provider calls run off the main thread.
        // Each timer has its own error handler, and an error ends only that timer.
        statusTimer = Observable.interval(0L, 10L, TimeUnit.SECONDS).subscribe(
                StatusTickConsumer.create(this), ErrorLogger.getInstance());
        pickupRouteTimer =
                Observable.interval(0L, 2L, TimeUnit.MINUTES).subscribe(PickupTickConsumer.create(this), ErrorReporter.getInstance());
        driverRouteTimer =
                Observable.interval(0L, 1L, TimeUnit.MINUTES).subscribe(DriverRouteTickConsumer.create(this), ThrowableLogger.getInstance());
    }

    /**
     * The tick value is unused. Each tick sends one request whether or not the previous one has
     * answered.
     */
    void onStatusTick (Long tick) throws Exception
    {
        pollRideStatus();
    }

    void onPickupRouteTick (Long tick) throws Exception
    {
        refreshPickupRoute();
    }

    void onDriverRouteTick (Long tick) throws Exception
    {
        refreshDriverRoute();
    }

    private void refreshPickupRoute ()
    {
        PickupRouteSource source = provider != null ? provider.getPickupRouteSource() : null;
        if (source != null)
        {
            LatLng start = source.getLastLocation();
            LatLng finish = source.getDestination();
            // Both ends must pass AddressUtils.isValid; otherwise no request is sent and the
            // source keeps the route it last received.
            if (AddressUtils.isValid(start) && AddressUtils.isValid(finish))
            {
                routeClient.fetchRoute(
                        start.latitude, start.longitude, finish.latitude, finish.longitude,
                        PickupRouteCallback.create(source));
            }
        }
    }

    private void refreshDriverRoute ()
    {
        DriverRouteSource source = provider != null ? provider.getDriverRouteSource() : null;
        if (source != null)
        {
            LatLng start = source.getLastLocation();
            LatLng finish = source.getPickupLocation();
            if (AddressUtils.isValid(start) && AddressUtils.isValid(finish))
            {
                routeClient.fetchRoute(
                        start.latitude, start.longitude, finish.latitude, finish.longitude,
                        DriverRouteCallback.create(source));
            }
        }
    }

    private void pollRideStatus ()
    {
        RideStatusCallback callback = provider != null ? provider.getStatusCallback() : null;
        // An empty ride id skips the poll, so no status request is sent until the callback reports
        // an id.
        if (callback != null && StringUtils.isNotEmpty(callback.getRideId()))
        {
            statusClient.getRideInfo(
                    callback.getRideId(), RideStatusResponseCallback.create(this, callback));
        }
    }

    void handleStatusResponse (RideStatusCallback callback, RideInfoResponse response)
    {
        if (response.isSuccess())
        {
            callback.onRideLoaded(response.rideInfo);
        }
        else
        {
            // A 403 logs the session out through SessionManager before onError is called. For
            // example, 403 leads to logout and then onError(403), while 500 leads to onError(500)
            // only.
            if (response.getStatusCode() == 403)
            {
                SessionManager.getInstance().logout(this);
            }
            callback.onError(response.getStatusCode());
        }
    }

    @Nullable @Override public IBinder onBind (Intent intent)
    {
        return binder;
    }

    /**
     * Disposes each timer that was started and is still live, so polling stops when clients
     * unbind. Returning true makes the system call onRebind on a later bind, but polling resumes
     * only if startPolling is called again.
     */
    @Override public boolean onUnbind (Intent intent)
    {
        if (statusTimer != null && !statusTimer.isDisposed())
        {
            statusTimer.dispose();
        }
        if (pickupRouteTimer != null && !pickupRouteTimer.isDisposed())
        {
            pickupRouteTimer.dispose();
        }
        if (driverRouteTimer != null && !driverRouteTimer.isDisposed())
        {
            driverRouteTimer.dispose();
        }
        return true;
    }
}
