/*
 * Parses a 200 login reply into a Customer and copies the payload's session data and flags onto
 * it. It also copies the corporate limit when present and derives a geohash from the payload's
 * coordinates. Success needs the customer to be non-null.
 */
package br.com.bravono.endpoints.customer;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.customer.model.CustomerDto;
import br.com.bravono.endpoints.customer.model.CustomerPayload;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.core.ParserUtil;

import com.github.davidmoten.geo.GeoHash;

public class SessionResponse extends ApiResponse {
    public Customer customer;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200) {

            final CustomerPayload raw = ParserUtil.fromJson(body, CustomerPayload.class);
            final CustomerDto dto = raw.customer;

            customer = new Customer(dto);
            // Session data and flags sit on the payload, not on the customer DTO, so they are
            // copied separately.
            customer.sessionData = raw.sessionData;
            customer.sessionFlags = raw.sessionFlags;

            // The limit is copied only when the customer is flagged corporate and the corp block
            // is present.
            if (dto.isCorporate && dto.hasCorp()) {
                customer.corporateLimitType = dto.corp.limit.type;
                customer.corporateLimitBalance = dto.corp.limit.balance;
            }

            if (raw.hasCoordinates()) {
                // coordinates arrive as [lng, lat]
                double lng = raw.coordinates.get(0);
                double lat = raw.coordinates.get(1);
                // encodeHash takes latitude first, so [-46.63, -23.55] from the payload becomes
                // encodeHash(-23.55, -46.63).
                customer.geohash = GeoHash.encodeHash(lat, lng);
            }
        }
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && customer != null;
    }
}
