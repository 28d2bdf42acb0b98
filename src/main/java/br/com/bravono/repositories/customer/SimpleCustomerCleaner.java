/*
 * Removes only the plain JSON customer entry, leaving the encrypted entry and all other preference
 * keys in place.
 */
package br.com.bravono.repositories.customer;

import android.content.SharedPreferences;

public class SimpleCustomerCleaner implements CustomerCleaner
{

    @Override
    public void clear(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(CustomerRepository.SIMPLE_CUSTOMER_KEY);
        editor.apply();
    }

}
