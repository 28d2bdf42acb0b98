/*
 * Parses a 200 registration reply into a Customer built from the payload's customer DTO. Success
 * needs that customer to be non-null.
 */
package br.com.bravono.endpoints.customer;

import android.support.annotation.Nullable;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.customer.model.CustomerDto;
import br.com.bravono.endpoints.customer.model.CustomerPayload;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.core.ParserUtil;

public class CustomerResponse extends ApiResponse {
    public Customer customer;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200) {

            // Stored credit-card records are deleted as soon as a 200 arrives, before the body is
            // parsed.
            CreditCardRecord.deleteAll();

            CustomerPayload raw = ParserUtil.fromJson(body, CustomerPayload.class);
            CustomerDto dto = raw.customer;

            customer = new Customer(dto);
        }
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && customer != null;
    }
}
