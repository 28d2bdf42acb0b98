/*
 * Sends device-info, crash and info logs as JSON strings through ApiClient and, for crash logs,
 * shuts the SDK down once the send finishes, whether it succeeded or not. One shared instance is
 * created lazily and registered on the default EventBus, so its two onEvent methods receive
 * DeviceInfoLogEvent and SubscriberExceptionEvent posts. installCrashHandler puts a
 * CrashHandlerWrapper in front of the thread default uncaught-exception handler. reset undoes
 * that, unregisters from the bus and drops the instance, so the next getInstance call builds and
 * registers a fresh one.
 */
package com.pelvinex.internal;

import android.support.v4.util.ArrayMap;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.checkout.utils.CrashHandlerWrapper;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.DeviceInfoBuilder;
import com.pelvinex.checkout.utils.ExceptionInfoBuilder;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import org.json.JSONObject;

public class CrashReporter extends FragmentNavigator {
    private static CrashReporter instance;
    /**
     * Set by installCrashHandler and cleared by reset; while set, it wraps the handler that was
     * the default before installation.
     */
    private CrashHandlerWrapper crashHandler;

    /**
     * Lazily creates the instance without locking and registers it on the bus only at creation, so
     * later calls return it without registering it twice.
     */
    public static CrashReporter getInstance() {
        if(instance == null){
            instance = new CrashReporter();
            EventBus.getDefault().register(instance);
        }

        return instance;
    }

    public void onEvent(final DeviceInfoLogEvent deviceInfoLogEvent){
        ArrayMap<String, String> params = DeviceInfoBuilder.buildDeviceInfo();

        final LogLevel level = LogLevel.INFO;
        ApiClient.send(new JSONObject(params).toString())
                .enqueue(new ResponseCallback<ServiceResponse>() {
                             @Override
                             public void onSuccess(ApiResponse<ServiceResponse> apiResponse) {
                                 super.onSuccess(apiResponse);

                                 //Kill the sdk on crash!
                                 if (level == LogLevel.CRASH && VisaActivity.getInstance() != null) {
                                     VisaActivity.getInstance().shutdownTheSdk();
                                 }

                             }

                             @Override
                             public void onFailure(ApiResponse<ServiceResponse> apiResponse) {
                                 super.onFailure(apiResponse);

                                 //Kill the sdk on crash!
                                 if (level == LogLevel.CRASH && VisaActivity.getInstance() != null) {
                                     VisaActivity.getInstance().shutdownTheSdk();
                                 }
                             }
                         }
        );
    }

    public final void installCrashHandler() {
        // The current default handler is handed to the wrapper before it is replaced; reset later
        // calls restore on this wrapper.
        crashHandler = new CrashHandlerWrapper(Thread.getDefaultUncaughtExceptionHandler());

        // setting a default crash handler handling exceptions
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
    
    public void onEvent(SubscriberExceptionEvent event) {
        StringBuilder builder = new StringBuilder(64);
        builder.append(">onEvent")
                .append(" : SubscriberExceptionEvent: ")
                .append("Exception: ").append(event.throwable)
                .append(" was encountered while subscriber: ")
                .append(event.causingSubscriber)
                .append(" was processing event: ")
                .append(event.causingEvent);
        // Failures whose causing event text contains CrashReport are not reported; every other
        // subscriber failure goes to reportCrash with its throwable.
        if(!event.causingEvent.toString().contains("CrashReport")) {
            reportCrash(event.throwable);
        }

    }
    /**
     * Builds a crash log from the throwable and a name taken from its stack trace, sends it, and
     * then shuts the SDK down if an activity instance exists.
     */
    public final void reportCrash(Throwable crash) {

        String stackTrace = DensityUtils.getStackTraceString(crash);
        // The name is the stack trace text, or Unknown when DensityUtils finds that text null or
        // empty; it is then cut to 50 characters, so a 300-character trace passes only its first
        // 50.
        String exceptionName = DensityUtils.isNullOrEmpty(stackTrace) ? "Unknown" : stackTrace;

        // Throwables whose text contains CrashReport are dropped without sending anything.
        if (!crash.toString().contains("CrashReport")) {
            ArrayMap<String, String> params =
                    ExceptionInfoBuilder.build(
                            crash,
                            (exceptionName.length() > 50 ? exceptionName.substring(0, 50) : exceptionName));

            // Because the level is CRASH, both callbacks below shut the SDK down when an activity
            // instance exists, whether the server accepted the log or not.
            final LogLevel level = LogLevel.CRASH;
            ApiClient.send(new JSONObject(params).toString())
                    .enqueue(new ResponseCallback<ServiceResponse>() {
                        @Override
                        public void onSuccess(ApiResponse<ServiceResponse> apiResponse) {
                            super.onSuccess(apiResponse);

                            //Kill the sdk on crash!
                            if (level == LogLevel.CRASH && VisaActivity.getInstance() != null) {
                                VisaActivity.getInstance().shutdownTheSdk();
                            }

                        }

                        @Override
                        public void onFailure(ApiResponse<ServiceResponse> apiResponse) {
                            super.onFailure(apiResponse);

                            //Kill the sdk on crash!
                            if (level == LogLevel.CRASH && VisaActivity.getInstance() != null) {
                                VisaActivity.getInstance().shutdownTheSdk();
                            }
                        }
                    });
        }
    }

    /**
     * Sends the given map as a JSON log body; a null map sends nothing.
     */
    public final void reportInfo(final ArrayMap<String, String> params){

        final LogLevel level = LogLevel.INFO;
        if (params != null) {
            ApiClient.send(new JSONObject(params).toString())
                    .enqueue(new ResponseCallback<ServiceResponse>() {
                        @Override
                        public void onSuccess(ApiResponse<ServiceResponse> apiResponse) {
                            super.onSuccess(apiResponse);

                            //Kill the sdk on crash!
                            if (level == LogLevel.CRASH && VisaActivity.getInstance() != null) {
                                VisaActivity.getInstance().shutdownTheSdk();
                            }

                        }

                        @Override
                        public void onFailure(ApiResponse<ServiceResponse> apiResponse) {
                            super.onFailure(apiResponse);

                            //Kill the sdk on crash!
                            if (level == LogLevel.CRASH && VisaActivity.getInstance() != null) {
                                VisaActivity.getInstance().shutdownTheSdk();
                            }
                        }
                    });
        }
    }

    @Override
    public final synchronized void reset() {
        if(crashHandler != null){
            crashHandler.restore();
            crashHandler = null;
        }

        EventBus.getDefault().unregister(this);
        instance = null;
    }
}
