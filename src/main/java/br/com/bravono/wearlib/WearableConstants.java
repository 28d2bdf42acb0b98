package br.com.bravono.wearlib;

/**
 * Paths and the data key shared by the phone and wearable apps. Each side matches incoming
 * messages against these exact strings, so changing a value breaks communication with any peer
 * built against the old one. Paths are grouped by direction as the Javadoc on each states.
 */
public interface WearableConstants {

    /** The content of the data item */
    String SYNC_CONTENT = "payload";

    /** Mobile application sends address list updates */
    String ADDRESS_LIST_URI = "/bravono/address_list";
    /** Mobile and wearable sends and receives application status update */
    String STATUS_UPDATE_URI = "/bravono/status";
    /** Forces wearable application login */
    String APPLICATION_LOGIN_URI = "/bravono/application_login";
    /** Requests wearable application login availability status */
    String REQUEST_LOGIN_STATUS_URI = "/bravono/request_login_status";
    /** Communicates to the wearable that application has been logged successfully */
    String USER_LOGGED_URI = "/bravono/user_logged";
    /** Communicates to the wearable that application has NOT been logged successfully */
    String USER_NOT_LOGGED_URI = "/bravono/user_not_logged";

    /** Wearable sends request to phone, asking it to calls taxi driver */
    String CALL_TAXI_DRIVER_URI = "/bravono/call_taxi_driver";
    /** Requests a taxi */
    String REQUEST_TAXI_URI = "/bravono/request_taxi";
    /** Phone tells to wearable that taxi was boarded by driver */
    String BOARDED_BY_DRIVER_URI = "/bravono/boarded_by_driver";
    /** Phone tells to wearable that taxi was boarded by customer */
    String BOARDED_BY_CUSTOMER_URI = "/bravono/boarded_by_customer";
    /** Phone tells to wearable that taxi was not boarded by customer */
    String NOT_BOARDED_BY_CUSTOMER_URI = "/bravono/not_boarded_by_customer";
    /** Phone tells to wearable that ride was cancelled by customer */
    String RIDE_CANCEL_BY_CUSTOMER_URI = "/bravono/cancel_customer";
    /** Phone tells to wearable that ride was cancelled by driver */
    String RIDE_CANCELLED_BY_DRIVER_URI = "/bravono/cancel_driver";
    /** Phone tells to wearable that ride cancellation was successfully executed */
    String RIDE_CANCELLED_STATUS_URI = "/bravono/cancel_status";

}
