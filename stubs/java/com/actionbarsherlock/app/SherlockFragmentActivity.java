/*
 * Stand-in for ActionBarSherlock (not served as a library): on API 11+ the platform action bar does
 * its work, so the activity is the support library's FragmentActivity.
 */
package com.actionbarsherlock.app;

public class SherlockFragmentActivity extends android.support.v4.app.FragmentActivity {
}
