package com.pubnub.api.enums;

/** Stand-in for the PubNub SDK's status categories (see com.pubnub.api.PubNub). */
public enum PNStatusCategory {
    PNAcknowledgmentCategory,
    PNConnectedCategory,
    PNReconnectedCategory,
    PNDisconnectedCategory,
    PNNetworkIssuesCategory,
    PNTLSConnectionFailedCategory,
    PNTimeoutCategory,
    PNUnexpectedDisconnectCategory
}
