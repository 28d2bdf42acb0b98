/*
 * Removes one stored form of the customer from the given shared preferences.
 */
package br.com.bravono.repositories.customer;

import android.content.SharedPreferences;

public interface CustomerCleaner
{
    void clear(SharedPreferences prefs);
}
