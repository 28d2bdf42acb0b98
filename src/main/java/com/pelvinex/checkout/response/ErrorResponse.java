package com.pelvinex.checkout.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The error body of a failed call: a message and details whose location is the error code
 * (such as "VMG-00215").
 */
public class ErrorResponse {
    private String message;
    private List<Detail> details = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public static class Detail {
        public String location;
        public String message;
    }
}
