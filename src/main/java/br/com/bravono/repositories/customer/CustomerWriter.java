/*
 * Stores a customer into shared preferences and may throw on failure.
 */
package br.com.bravono.repositories.customer;

import android.content.SharedPreferences;

import br.com.bravono.models.Customer;

public interface CustomerWriter
{
    void write(Customer customer, SharedPreferences prefs) throws Exception;
}
