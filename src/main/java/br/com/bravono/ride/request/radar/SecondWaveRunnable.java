/*
 * Posted task that, when run, asks the RadarFragment it was created with to start the second wave;
 * the fragment decides whether it is still running.
 */
package br.com.bravono.ride.request.radar;

final class SecondWaveRunnable
        implements Runnable
{
    private final RadarFragment fragment;

    private SecondWaveRunnable (RadarFragment fragment)
    {
        this.fragment = fragment;
    }

    public static Runnable create (RadarFragment fragment)
    {
        return new SecondWaveRunnable(fragment);
    }

    @Override public void run ()
    {
        fragment.startSecondWave();
    }
}
