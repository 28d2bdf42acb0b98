/*
 * Shows the ride history as a tab strip of pages over a ViewPager, with a custom action bar that
 * holds the year. init selects the page from the current month and fills the year label and the
 * previous, current and next year choices. Tapping the year label opens or closes the year
 * choices, and picking one relabels the year and moves the pager. pageSelected is shared between
 * init, the delayed step and the page listener, and the year handlers read it.
 */
package br.com.bravono.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.ui.adapter.HistoryFragmentAdapter;

import com.viewpagerindicator.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RideHistoryActivity extends EasyActionBarActivity {

    private TextView mTextActionBarYear;
    private LinearLayout mLinearYear;
    private TextView mTextChoicePreviouslyYear, mTextChoiceCurrentYear, mTextChoiceNextYear;
    private RelativeLayout mRelativeYears;

    private HistoryFragmentAdapter adapter;
    private TabPageIndicator mIndicator;
    private ViewPager mPager;

    /**
     * -1 until init runs; after that it follows the pager through onPageSelected.
     */
    private int pageSelected = -1;
    private View mCustomView;

    @SuppressLint({"NewApi", "InflateParams"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_ride_history);

        // Inflated without a parent because it becomes the action bar's custom view just below.
        mCustomView = getLayoutInflater().inflate(R.layout.action_custom_history, null);

        mRelativeYears = (RelativeLayout) findViewById(R.id.act_ride_history_relative_choice);
        mTextChoicePreviouslyYear = (TextView) findViewById(R.id.act_ride_history_txt_previous_year);
        mTextChoiceCurrentYear = (TextView) findViewById(R.id.act_ride_history_txt_current_year);
        mTextChoiceNextYear = (TextView) findViewById(R.id.act_ride_history_txt_next_year);

        TextView txtTitle = (TextView) mCustomView.findViewById(R.id.action_custom_history_txt_title);
        txtTitle.setText(getString(R.string.ride_history));

        mTextActionBarYear = (TextView) mCustomView.findViewById(R.id.action_custom_history_txt_year);
        mTextActionBarYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");

        mLinearYear = (LinearLayout) mCustomView.findViewById(R.id.action_custom_history_linear_year);
        final ActionBar bar = getSupportActionBar();
        bar.setCustomView(mCustomView);
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        adapter = new HistoryFragmentAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.act_ride_history_page_view);
        mPager.setAdapter(adapter);
        // Keeps up to 12 pages on each side of the current one alive instead of rebuilding them.
        mPager.setOffscreenPageLimit(12);
        // Replaced straight away by the month-based selection in init.
        mPager.setCurrentItem(3);

        mIndicator = (TabPageIndicator) findViewById(R.id.act_ride_history_indicator);
        mIndicator.setBackgroundColor(Color.parseColor("#FAA700"));
        mIndicator.setViewPager(mPager);

        configureListeners();
        init();
    }

    @SuppressLint("SimpleDateFormat")
    private String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
        Calendar cal = Calendar.getInstance();

        return sdf.format(cal.getTime());
    }

    /**
     * Splits "MM/yyyy" into month and year; for March 2015 the pager first goes to page 3, and the
     * labels show 2014, 2015 and 2016.
     */
    private void init() {
        String[] date = getDate().split("/");

        pageSelected = Integer.parseInt(date[0]);

        mPager.setCurrentItem(pageSelected);

        final Handler handler = new Handler();
        // After 300 ms the page moves down by one, so March ends on index 2.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageSelected -= 1;
                mPager.setCurrentItem(pageSelected);
            }
        }, 300);

        int year = Integer.parseInt(date[1]);

        mTextActionBarYear.setText(date[1]);
        mTextChoiceCurrentYear.setText(date[1]);
        mTextChoicePreviouslyYear.setText(String.valueOf((year - 1)));
        mTextChoiceNextYear.setText(String.valueOf((year + 1)));
    }

    private void configureListeners() {
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                pageSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Toggles the year choices open or closed.
        mLinearYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRelativeYears.getVisibility() == View.GONE)
                    mRelativeYears.setVisibility(View.VISIBLE);
                else
                    mRelativeYears.setVisibility(View.GONE);
            }
        });

        mTextChoicePreviouslyYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to page 0, or to page 1 when page 0 is already selected, so the selected
                // page always changes.
                mPager.setCurrentItem((pageSelected == 0 ? 1 : 0));
                mTextActionBarYear.setText(mTextChoicePreviouslyYear.getText().toString());

                mRelativeYears.setVisibility(View.GONE);
            }
        });

        mTextChoiceCurrentYear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPager.setCurrentItem((pageSelected == 0 ? 1 : 0));
                mTextActionBarYear.setText(mTextChoiceCurrentYear.getText().toString());
                mRelativeYears.setVisibility(View.GONE);
            }
        });

        mTextChoiceNextYear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPager.setCurrentItem((pageSelected == 0 ? 1 : 0));
                mTextActionBarYear.setText(mTextChoiceNextYear.getText().toString());
                mRelativeYears.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Exposes the action bar year label, whose text changes when a year is picked.
     */
    public TextView getTextActionBarYear() {
        return mTextActionBarYear;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getScreenName() {
        return "User/History";
    }
}
