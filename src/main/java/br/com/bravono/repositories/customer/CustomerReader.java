/*
 * Rebuilds a stored customer from shared preferences; the implementations shown return null when
 * nothing is stored.
 */
package br.com.bravono.repositories.customer;

import android.content.SharedPreferences;

import br.com.bravono.models.Customer;

public interface CustomerReader
{
    Customer read(SharedPreferences prefs) throws Exception;
}
