/*
 * Counts an mm:ss clock down or up one second at a time on a java.util.Timer, reporting each value
 * to an optional listener. The Calendar holds the current value. On every tick it is first
 * formatted for onTick, then getRemainingMillis advances it by direction seconds; for a countdown
 * at zero or below, the task is cancelled and onFinish is called. The synchronized accessors guard
 * the Calendar, which both the timer thread and callers touch. start must run once before stop,
 * since start creates the task and discards the Timer.
 */
package br.com.bravono.utils.core;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
    private static final String TAG = CountdownTimer.class.getSimpleName();

    /**
     * Used as the signed number of seconds added per tick.
     */
    public static final byte DIRECTION_UP = 1;
    public static final byte DIRECTION_DOWN = -1;

    private final DateFormat dateFormat;
    private final Calendar calendar;
    private TimerListener listener;
    private Timer timer;
    private TimerTask timerTask = null;
    private final byte direction;

    public CountdownTimer(long timeInMillis, SimpleDateFormat dateFormat, byte dir) {
        this.dateFormat = dateFormat;
        this.calendar = Calendar.getInstance();
        this.timer = new Timer();
        this.calendar.setTime(new Date(timeInMillis));
        direction = dir;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    /**
     * The Timer field is cleared after scheduling, so a second start on the same instance fails.
     * The captured runningTimer lets cancel also end the Timer's thread.
     */
    public void start() {
        final Timer runningTimer = timer;
        timerTask = new TimerTask() {

            @Override
            public boolean cancel() {
                runningTimer.cancel();
                return super.cancel();
            }

            // Runs on the Timer thread, so listener calls arrive off the main thread. With
            // createCountdown(3000) the ticks show 00:03, 00:02 and 00:01; the third tick moves
            // the value to 0 and calls onFinish, so 00:00 is never passed to onTick.
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTick(getFormattedTime());
                }
                if (getRemainingMillis() <= 0 && direction == DIRECTION_DOWN) {
                    try {
                        timerTask.cancel();
                        if (listener != null) {
                            listener.onFinish();
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "Problem while handling time expired", e);
                    }
                }
            }
        };
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
        timer = null;
    }

    public void stop() {
        timerTask.cancel();
    }

    /**
     * Each call advances the value by one step rather than only reading it, so calling it from
     * outside shifts the clock.
     */
    public synchronized long getRemainingMillis() {
        calendar.add(Calendar.SECOND, direction);
        return calendar.getTimeInMillis();
    }

    public synchronized String getFormattedTime() {
        return dateFormat.format(calendar.getTime());
    }

    public synchronized void setTime(long timeInMillis) {
        calendar.setTimeInMillis(timeInMillis);
        dateFormat.format(calendar.getTime());
    }

    /**
     * The mm:ss format wraps at one hour, so 65 minutes shows as 05:00.
     */
    public static CountdownTimer createCountdown(long millis) {
        return new CountdownTimer(millis, minutesAndSeconds(), DIRECTION_DOWN);
    }

    public static CountdownTimer createCountup(long timeInMillis) {
        return new CountdownTimer(timeInMillis, minutesAndSeconds(), DIRECTION_UP);
    }

    /** "mm:ss" in UTC, so the time is the duration itself whatever the device's time zone. */
    private static SimpleDateFormat minutesAndSeconds() {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public interface TimerListener {
        /**
         * Called every second
         * @param formattedTime the current time, formatted
         */
        void onTick(String formattedTime);

        /**
         * Called when the timer reaches zero and timer direction is down.
         * On countup, this method is never called.
         */
        void onFinish();

    }

}
