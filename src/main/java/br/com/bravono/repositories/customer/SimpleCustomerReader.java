/*
 * Parses the plain JSON customer entry, passing null to ParserUtil when the key is absent.
 */
package br.com.bravono.repositories.customer;

import android.content.SharedPreferences;

import br.com.bravono.models.Customer;
import br.com.bravono.utils.core.ParserUtil;

public class SimpleCustomerReader implements CustomerReader
{

    @Override
    public Customer read(SharedPreferences prefs) throws Exception {
        return ParserUtil.fromJson(prefs.getString(CustomerRepository.SIMPLE_CUSTOMER_KEY, null), Customer.class);
    }

}
