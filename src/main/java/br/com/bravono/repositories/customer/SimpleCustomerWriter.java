/*
 * Saves the customer as JSON under the plain key. A JSON round trip gives a separate copy that can
 * be trimmed before writing.
 */
package br.com.bravono.repositories.customer;

import android.content.SharedPreferences;

import br.com.bravono.models.Customer;
import br.com.bravono.utils.core.ParserUtil;

public class SimpleCustomerWriter implements CustomerWriter
{

    @Override
    public void write(Customer customer, SharedPreferences prefs) throws Exception {
        SharedPreferences.Editor editor = prefs.edit();
        // These fields are left out of the stored copy; the customer given keeps them
        Customer stored = ParserUtil.fromJson(ParserUtil.toJson(customer), Customer.class);
        stored.sessionData = null;
        stored.pendingData = null;
        stored.cachedData = null;
        editor.putString(CustomerRepository.SIMPLE_CUSTOMER_KEY, ParserUtil.toJson(stored));
        // apply queues the disk write and returns at once, so a disk failure does not reach the
        // catch in saveCustomer.
        editor.apply();
    }

}
