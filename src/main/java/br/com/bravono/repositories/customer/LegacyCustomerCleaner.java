/*
 * Removes the encrypted customer entry; apply writes the change to disk in the background.
 */
package br.com.bravono.repositories.customer;

import android.content.SharedPreferences;

public class LegacyCustomerCleaner implements CustomerCleaner
{

    @Override
    public void clear(SharedPreferences prefs) {
        prefs.edit().remove(CustomerRepository.ENCRYPTED_CUSTOMER_KEY).apply();
    }

}
