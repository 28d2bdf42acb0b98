/*
 * Parses a response body holding a JSON array into a list of Flow objects and keeps that list.
 * parse reads the whole body as a string and passes each element to Flow.parseFlowOrNull, keeping
 * only non-null results. A JSONException is logged through Timber, and the flows gathered before
 * it are still returned.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Deprecated
public class ResponseFetchAllFlows {
    private static int callCounter;
    private static int callParity = 1;
    private final List<Flow> flows;

    private ResponseFetchAllFlows(List<Flow> list) {
        this.flows = list;
    }

    public final List<Flow> getFlows() {
        int i = callCounter = (callParity + 47) % 128;
        List<Flow> list = this.flows;
        int step = i + 3;
        callParity = step % 128;
        if (step % 2 == 0) {
            int unused = 78 / 0;
        }
        return list;
    }

    public static ResponseFetchAllFlows parse(ResponseBody responseBody) throws IOException {
        // OkHttp's string() reads the whole body into memory and consumes it, so the body cannot
        // be read again.
        String string = responseBody.string();
        List<Flow> flowList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(string);
            callCounter = (callParity + 119) % 128;
            for (int i = 0; i < jsonArray.length(); i++) {
                callParity = (callCounter + 37) % 128;
                // Elements are cast to JSONObject, so an element that is not an object raises
                // ClassCastException, which is not caught here.
                Flow parseFlowOrNull = Flow.parseFlowOrNull((JSONObject) jsonArray.get(i));
                if (parseFlowOrNull != null) {
                    flowList.add(parseFlowOrNull);
                }
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        ResponseFetchAllFlows responseFetchAllFlows = new ResponseFetchAllFlows(flowList);
        int counter = callParity + 41;
        callCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return responseFetchAllFlows;
    }
}
