/*
 * Holds a Calendar set from the constructor fields. Once a second, on a java.util.Timer thread, it
 * moves the calendar one second forward or back and reports the result as an mm:ss string. A
 * countdown that reaches zero hours, minutes and seconds cancels itself and reports expiry.
 */
package br.com.garnorex.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Chronometer {

    private static final String TAG = Chronometer.class.getSimpleName();
    
    /**
     * The count type is the number of seconds added to the calendar on each tick, 1 or -1.
     */
    public static final byte PROGRESSIVE = 1;
    public static final byte COUNTDOWN = -1;
    
    private ChronometerCallback callback;
    private TimerTask mTask = null;
    private final DateFormat mDtFormat = new SimpleDateFormat("mm:ss");
    private final Calendar mCalendar = Calendar.getInstance();
    private final byte mCountType;
    
    private Timer mTimer = new Timer();
    private Timer mRunningTimer = null;
    
    public interface ChronometerCallback {
        public void onTimeChanged(String time);
        public void onTimeExpired();
    }
    
	public Chronometer(int hour, int min, int sec, byte type) {
		// Year, month and date are passed as 0; only the time fields matter to the display and the
		// expiry check.
		this(0, 0, 0, hour, min, sec, type);
	}
	
	public Chronometer(int year, int month, int date, int hour, int min, int sec, byte type) {
		mCalendar.set(year, month, date, hour, min, sec);
		mCountType = type;
	}
	
	public void setCallback(ChronometerCallback callback) {
	    this.callback = callback;
	}
	
	public void start() {
	    final Timer timer = mTimer;
	    // Callbacks run on the timer thread, not the UI thread.
	    mTask = new TimerTask() {
            @Override
            public void run() {
                final String time = getTime();
                if (callback != null) {
                    callback.onTimeChanged(time);
                }
                
                // Minutes and seconds are compared along with the hour, so a countdown from 1:30:00
                // expires only at 0:00:00.
                if (time.equals("00:00") && mCalendar.get(Calendar.HOUR_OF_DAY) == 0) {
                    try {
                        mTask.cancel();
                        timer.cancel();
                        if (callback != null) {
                            callback.onTimeExpired();
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "Problem while handling time expired", e);
                    }
                }
            }
        };
        
        // Delay 0: the first tick runs immediately, and since getTime steps before formatting, a
        // countdown from 0:01:30 first reports 01:29.
        mTimer.scheduleAtFixedRate(mTask, 0, 1000);
        mRunningTimer = timer;
        // mTimer is cleared after scheduling, so start can run only once per instance; stop
        // cancels through mRunningTimer.
        mTimer = null;
	}
	
	public void stop() {
	    // Requires a prior start, since mTask and mRunningTimer are set only there.
	    mTask.cancel();
	    mRunningTimer.cancel();
	}
	
	public String getTime() {
	    // Each call moves the calendar by one step as a side effect, so a call from outside the
	    // timer also shifts the count.
	    mCalendar.add(Calendar.SECOND, mCountType);
		// Only minutes and seconds are shown; hours never appear in the string.
		return mDtFormat.format(mCalendar.getTime());
	}
}
