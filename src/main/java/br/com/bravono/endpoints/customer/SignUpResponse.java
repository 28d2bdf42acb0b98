/*
 * Parses a 200 sign-up reply into a Customer, together with the payload's isCorp flag. Success
 * needs the customer to be non-null.
 */
package br.com.bravono.endpoints.customer;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.customer.model.CustomerDto;
import br.com.bravono.endpoints.customer.model.CustomerPayload;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.core.ParserUtil;

public class SignUpResponse extends ApiResponse {
    public Customer customer;
    public boolean isCorp;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200) {

            CustomerPayload raw = ParserUtil.fromJson(body, CustomerPayload.class);
            CustomerDto dto = raw.customer;

            customer = new Customer(dto);
            // isCorp is read from the payload's top level, not from the customer DTO, and stays
            // false when the status is not 200.
            isCorp = raw.isCorp;
        }
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && customer != null;
    }
}
