/*
 * Reads the customer from the encrypted preference entry by decrypting it with AesCrypter and
 * parsing the resulting JSON.
 */
package br.com.bravono.repositories.customer;

import android.content.SharedPreferences;

import br.com.bravono.models.Customer;
import br.com.bravono.utils.AesCrypter;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.core.StringUtils;

public class EncryptedCustomerReader implements CustomerReader
{

    @Override
    public Customer read(SharedPreferences prefs) throws Exception {
        String customerPref = prefs.getString(CustomerRepository.ENCRYPTED_CUSTOMER_KEY, null);
        Customer customer = null;

        // A missing or empty entry yields null without decrypting; a decrypt or parse failure
        // throws to the caller.
        if (!StringUtils.isEmpty(customerPref)) {
            customerPref = AesCrypter.decrypt(customerPref);
            customer = ParserUtil.fromJson(customerPref, Customer.class);
        }

        return customer;
    }

}
