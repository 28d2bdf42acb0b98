package com.pelvinex.checkout.response;

public class GooglePlacesDetailsResponse {
}
