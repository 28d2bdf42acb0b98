/*
 * Base for geocoding replies: subclasses parse the body into address, and the shared helpers clean
 * that address up. GoogleGeocodeHandler calls normalizeStreetNumber, applyColombianStreet and
 * applyFormattedStreet in that order, and isSuccess adds the rule that an address must have been
 * built.
 */
package br.com.bravono.endpoints.geocode;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.Address;
import br.com.bravono.models.Country;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

public abstract class GeocodeHandler extends ApiResponse {

    public Address address;
    public String status;

    /**
     * Coordinates the lookup was made for; GeocodeEndpoint.UNKNOWN_COORDINATE in either one means
     * they must be taken from the reply.
     */
    protected double latitude;
    protected double longitude;

    public GeocodeHandler(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && address != null;
    }

    /**
     * Falls back to the full formatted address as street only when both coordinates are nonzero;
     * with a latitude or longitude of exactly 0 the exception propagates out of the caller's
     * parse.
     */
    protected void applyFormattedStreet(Address address) {
        if (StringUtils.isEmpty(address.street)) {
            if (address.latitude != 0 && address.longitude != 0) {
                address.street = address.formattedAddress;
            } else {
                throw new IllegalArgumentException("No street available");
            }
        }
    }

    protected void normalizeStreetNumber(Address address) {
        if (!StringUtils.isEmpty(address.number)) {
            // A range like '34-38' becomes its middle number, kept on the parity of the first one ('36')
            if (address.number.matches("\\d+-\\d+")) {
                try {
                    String[] numbers = address.number.split("-");
                    int num1 = Integer.parseInt(numbers[0]);
                    int num2 = Integer.parseInt(numbers[1]);
                    // Integer division rounds down, e.g. 34-37 gives 71 / 2 = 35, which is odd
                    // while 34 is even, so 36 is used.
                    int midpoint = (num1 + num2) / 2;

                    int normalizedNumber;
                    if (num1 % 2 != midpoint % 2) {
                        normalizedNumber = midpoint + 1;
                    } else {
                        normalizedNumber = midpoint;
                    }

                    address.number = String.valueOf(normalizedNumber);
                } catch (Exception e) {
                    CrashReporter.report(e)
                            .withMessage("Couldn't parse address number")
                            .withExtra("Number", address.number)
                            .send();
                }
            }
        }
    }

    protected void applyColombianStreet(Address address) {
        if (Country.COLOMBIA.matchesCode(address.country)) {
            address.street = buildColombianStreet(address);
        }
    }

    protected String buildColombianStreet(Address address) {
        if (address.formattedAddress != null && !StringUtils.isEmpty(address.street)) {
            String formattedAddress = address.formattedAddress;

            // Uses the last '#' and the first hyphen after it, keeping the '#': street "Cl. 10"
            // with formatted "Cl. 10 #5-20" gives "Cl. 10 #5".
            int hashPos = formattedAddress.lastIndexOf("#");
            if (hashPos != -1) {
                int hyphenSubPos = formattedAddress.substring(hashPos).indexOf("-");
                if (hyphenSubPos != -1) {
                    int hyphenPos = hyphenSubPos + hashPos;
                    String addressNumber = formattedAddress.substring(hashPos, hyphenPos);
                    return address.street + " " + addressNumber;
                }
            }
        }
        // Without a street, a formatted address, a '#', or a hyphen after it, the street is
        // returned unchanged.
        return address.street;
    }

}
