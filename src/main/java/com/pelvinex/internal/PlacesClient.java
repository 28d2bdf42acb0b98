/*
 * Runs three place lookups on the shared API client: address autocomplete, postal-code geocoding
 * and place details. Autocomplete reports to the caller's PredictionsCallback, while the other two
 * post a PostalCodeEvent or AddressEvent on the default EventBus and post nothing on failure. The
 * country filter prefix and the autocomplete types value are rebuilt by decodeString from
 * encodedBytes, which the static initializer fills when the class loads. isSupportedCountry is a
 * separate check against four countries.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.model.walletservices.external.common.PlaceAddress;
import com.pelvinex.checkout.response.GooglePlacesAutocompleteResponse;
import com.pelvinex.checkout.response.GooglePlacesDetailsResponse;
import com.pelvinex.checkout.response.GooglePlacesPostalCodeResponse;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.UrlUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PlacesClient {

    private static final String logTag = PlacesClient.class.getSimpleName();

    /**
     * The query, decoded types, country filter and language become autocomplete parameters; the
     * callback receives the predictions on success or null on failure, so callers must treat null
     * as failure.
     */
    public static void searchAddressPredictions(final String query,
                                                final String country, final String language, final PredictionsCallback callback) {
        String componentsFilter = null;
        // Every Java platform must support UTF-8, so this catch is not expected to run; if it did,
        // the components parameter would carry null.
        try {
            // decodeString(5, 1, 0) gives eight characters, starting at code 99 and reading
            // encodedBytes[10] through [16]; lookupPostalCode makes the same call.
            componentsFilter = URLEncoder.encode(decodeString((byte)5, (byte)1, (short)0).intern() + country, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // decodeString(-1, 0, 1) gives seven characters, starting at code 97 and reading
        // encodedBytes[4] through [9].
        String types = decodeString((byte)-1, (byte)0, (short)1).intern();

        ApiRequest apiRequest = new ApiRequest.Builder<GooglePlacesAutocompleteResponse>()
                .setUrl(String.format("/place/autocomplete/json?key=%s&input=%s&types=%s&components=%s&language=%s",UrlUtils.encodeUrl("YOUR_GOOGLE_PLACES_API_KEY"),UrlUtils.encodeUrl(query), UrlUtils.encodeUrl(types), componentsFilter, UrlUtils.encodeUrl(language)))
                .setMethod(HttpMethod.GET).addHeader("Accept", "application/json")
                .setResponseType(GooglePlacesAutocompleteResponse.class)
                .setClient(ApiClients.getInstance().getClient())
                .build();
        // Each handler runs the base handling first, then forwards to the caller.
        apiRequest.enqueue(new ResponseCallback<GooglePlacesAutocompleteResponse>() {
            @Override
            public void onSuccess(ApiResponse<GooglePlacesAutocompleteResponse> response) {
                super.onSuccess(response);
                GooglePlacesAutocompleteResponse responseBody = response.getBody();
                List<GooglePlacesAutocompleteResponse.GoogleAutocompletePredictions> predictions = responseBody
                        .getPredictions();
                callback.onPredictions(predictions);
            }

            @Override
            public void onFailure(ApiResponse<GooglePlacesAutocompleteResponse> response) {
                super.onFailure(response);
                callback.onPredictions(null);
            }
        });
    }

    /**
     * True only for these four countries; null gives false, since equals is called on each
     * constant.
     */
    public static boolean isSupportedCountry(Country countryCode) {
        return Country.US.equals(countryCode) || Country.CA.equals(countryCode) || Country.AU.equals(countryCode) || Country.NZ.equals(countryCode);
    }

    /**
     * Field initializers and static blocks run in source order, so moving the static block above
     * this line would let this null overwrite the table.
     */
    private static byte[] encodedBytes = null;

    /**
     * Each character after the first adds encodedBytes[++index] - 24 to the previous one; the
     * first is firstCharOffset * 2 + 97, and the first read is at indexOffset + 5. The output has
     * 8 - lengthReduction characters, so the last read is at indexOffset + 11 - lengthReduction,
     * which must stay below the table length of 17.
     */
    private static String decodeString(byte indexOffset, byte firstCharOffset, short lengthReduction) {
        int currentChar = firstCharOffset * 2 + 97;
        byte[] encodedChars = encodedBytes;
        int index = indexOffset + 4;

        byte[] decodedChars = new byte[8 - lengthReduction];

        for (int counter = -1, lastIndex = decodedChars.length - 1;;) {
            decodedChars[++counter] = (byte)currentChar;
            if(counter == lastIndex) {
                break;
            }
            currentChar = currentChar + encodedChars[++index] - 24;
        }

        // This constructor maps each byte to one char with a zero high byte.
        return new String(decodedChars, 0);
    }

    /**
     * Must run before any decodeString call; the static block below ensures this when the class
     * loads.
     */
    private static void initTable() {
        encodedBytes = new byte[]{
                (byte)61, (byte)-4, (byte)116, (byte)72, (byte)27, (byte)24, (byte)38, (byte)11, (byte)38,
                (byte)24, (byte)36, (byte)30, (byte)17, (byte)30, (byte)22, (byte)31, (byte)-39
        };
    }
    static {
        initTable();
    }

    /**
     * Filters by the decoded prefix, the country and the postal code; on success it posts a
     * PostalCodeEvent that carries a state name, not the postal code.
     */
    public static void lookupPostalCode(String postalCode, String country) {
        final String components = decodeString((byte)5, (byte)1, (short)0).intern()  + country + "|postal_code:" + postalCode;
        ApiRequest apiRequest = new ApiRequest.Builder<GooglePlacesPostalCodeResponse>()
                .setUrl(String.format("/geocode/json?components=%s", components))
                .setMethod(HttpMethod.GET)
                .addHeader("Accept", "application/json")
                .setResponseType(GooglePlacesPostalCodeResponse.class)
                .setClient(ApiClients.getInstance().getClient())
                .build();
        apiRequest.enqueue(new ResponseCallback<GooglePlacesPostalCodeResponse>() {
            @Override
            public void onSuccess(ApiResponse<GooglePlacesPostalCodeResponse> response) {
                super.onSuccess(response);
                GooglePlacesPostalCodeResponse responseBody = response.getBody();
                String state = "";
                // With no body or no results the state stays empty.
                if(responseBody != null && responseBody.getResults().length > 0){
                    List<GooglePlacesPostalCodeResponse.Address_components> address_components = responseBody.getResults()[0].getAddress_components();
                    if(!address_components.isEmpty()){
                        // Only each component's first type is compared; if several match, the last
                        // match's long name wins.
                        for(GooglePlacesPostalCodeResponse.Address_components address_component : address_components){
                            if(address_component.getTypes()[0].equals("administrative_area_level_1")){
                                state = address_component.getLong_name();
                            }
                        }
                    }
                }
                // Posted on every successful response, so subscribers receive "" when no state was
                // found; onFailure posts nothing.
                EventBus.getDefault().post(new PostalCodeEvent(state));
            }

            @Override
            public void onFailure(ApiResponse<GooglePlacesPostalCodeResponse> response) {
                super.onFailure(response);
            }
        });
    }

    /**
     * Asks for details of the prediction's place id; when the status is "OK" and a result exists,
     * it builds a PlaceAddress from the address components and posts it.
     */
    public static void fetchPlaceDetails(final GooglePlacesAutocompleteResponse.GoogleAutocompletePredictions selectedPredictions) {
        String selectedPlaceId = selectedPredictions.getPlaceId();
        ApiRequest apiRequest = new ApiRequest.Builder<GooglePlacesDetailsResponse>()
                .setUrl(String.format("/place/details/json?key=%s&placeid=%s", "YOUR_GOOGLE_PLACES_API_KEY" ,selectedPlaceId))
                .setMethod(HttpMethod.GET).addHeader("Accept", "application/json")
                .setResponseType(GooglePlacesDetailsResponse.class)
                .setClient(ApiClients.getInstance().getClient())
                .build();
        apiRequest.enqueue(new ResponseCallback<GooglePlacesDetailsResponse>() {
            @Override
            public void onSuccess(ApiResponse<GooglePlacesDetailsResponse> response) {
                super.onSuccess(response);
                GooglePlacesDetailsResponse responseBody = response.getBody();
                if (responseBody != null && responseBody.getStatus().equals("OK") && responseBody.getResult() != null){
                    GooglePlacesDetailsResponse.GooglePlacesDetailsResult result  = responseBody.getResult();

                    // Posted even when there are no components, in which case no setter is called.
                    PlaceAddress placeAddress = new PlaceAddress();
                    if (result.getAddressComponents() != null && result.getAddressComponents().size() > 0){
                        String streetNumberShort = "";
                        String streetNumberLong ="";

                        // Each component sets at most one field, because the first matching type
                        // in this chain wins; a later component with the same type overwrites an
                        // earlier one.
                        for (GooglePlacesDetailsResponse.GooglePlacesDetailsAddressComponent googlePlacesDetailsAddressComponent : result.getAddressComponents()){
                            List<String> type = googlePlacesDetailsAddressComponent.getTypes();
                                if (type.contains("street_number")){streetNumberShort = googlePlacesDetailsAddressComponent.getShortName();
                                } else if (type.contains("route")){streetNumberLong = googlePlacesDetailsAddressComponent.getLongName();
                                } else if (type.contains("locality")){placeAddress.setCity(googlePlacesDetailsAddressComponent.getLongName());
                                } else if (type.contains("sublocality")){placeAddress.setSubLocality(googlePlacesDetailsAddressComponent.getShortName());
                                } else if (type.contains("administrative_area_level_1")){placeAddress.setState(googlePlacesDetailsAddressComponent.getShortName());
                                } else if (type.contains("postal_code")){placeAddress.setPostalCode(googlePlacesDetailsAddressComponent.getShortName());
                                }
                            // Recomputed after every component, so the final address uses the last
                            // street number and route seen: "12" and "Main St" give "12 Main St";
                            // with no street number it is just the route, and with neither it is
                            // empty.
                            String addressLine1 = TextUtils.isEmpty(streetNumberShort) ? streetNumberLong : streetNumberShort + " " + streetNumberLong;
                            placeAddress.setAddress(addressLine1);
                        }
                    }
                    EventBus.getDefault().post(new AddressEvent(placeAddress));
                }else {
                    // The failed status is read but not reported.
                    String tag = logTag;
                    responseBody.getStatus();
                }
            }

            @Override
            public void onFailure(ApiResponse<GooglePlacesDetailsResponse> response) {
                // No event is posted on failure, so subscribers get no signal.
                super.onFailure(response);
            }
        });
    }
}
