/*
 * Shows monthly ride history pages in a swipeable pager with month tabs and a year spinner, and
 * implements the fragment host interface that reports the selected year. The month starts at the
 * current one and follows page swipes. Picking a year swaps in a new pager adapter while keeping
 * the visible month. A retry request ends the screen by sending the user to login.
 */
package br.com.bravono.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.history.adapters.HistoryPagerAdapter;
import br.com.bravono.history.adapters.YearAdapter;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.ui.BaseActivity;

import java.util.Calendar;

public class RideHistoryActivity extends BaseActivity implements HistoryFragment.HistoryHost {

    private HistoryPagerAdapter historyAdapter;

    /**
     * Zero-based month from Calendar.MONTH, also used as the pager's page index; -1 only until
     * onCreate sets it.
     */
    private int selectedMonth = -1;
    /**
     * Starts as the current year and is replaced by the spinner's choice; getYear turns it into
     * text.
     */
    private Integer selectedYear = Calendar.getInstance().get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_ride_history);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        historyAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH);

        final ViewPager viewPager = findViewById(R.id.act_ride_history_page_view);
        viewPager.setAdapter(historyAdapter);
        // Opens on the current month's page, e.g. index 4 in May, since Calendar.MONTH counts from
        // 0.
        viewPager.setCurrentItem(selectedMonth);
        // Keeps three pages on each side of the current one alive, so neighbouring months are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                selectedMonth = position;
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });

        final YearAdapter years = new YearAdapter(this);
        final Spinner spinner = findViewById(R.id.years_spinner);
        spinner.setAdapter(years);
        // Starts the spinner on its last entry.
        spinner.setSelection(years.getCount() - 1);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                selectedYear = years.getYear(position);
                // The position is read before setAdapter, which resets the pager to its first
                // page, and restored right after.
                final int selected = viewPager.getCurrentItem();
                historyAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(historyAdapter);
                viewPager.setCurrentItem(selected);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });

        final TabLayout tabIndicator = findViewById(R.id.act_ride_history_indicator);
        tabIndicator.setupWithViewPager(viewPager);
    }

    @Override
    public String getScreenName() {
        return "User/History";
    }

    @Override
    public String getYear() {
        return String.valueOf(selectedYear);
    }

    @Override
    public void onRetry() {
        // Treats a retry as an expired session: shows the invalid-session message, opens
        // LoginActivity and finishes this screen so back does not return to it.
        Toast.makeText(RideHistoryActivity.this, R.string.error_invalid_session, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
