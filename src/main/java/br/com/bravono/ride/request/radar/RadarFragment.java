/*
 * Runs a two-wave radar pulse. start shows the fragment, animates the first wave at once, and
 * posts a SecondWaveRunnable on the second wave view to fire 1500 ms later. stop clears the
 * running flag, removes that post, clears both animations and hides the fragment. Both methods use
 * views found in onCreateView, so they need the view to exist.
 */
package br.com.bravono.ride.request.radar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import br.com.bravono.R;

public class RadarFragment
        extends Fragment
{
    private View waveOneView;
    private View waveTwoView;
    private Animation waveOneAnimation;
    private Animation waveTwoAnimation;
    private boolean running;
    private Runnable secondWaveRunnable;

    @Nullable @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_radar, container, false);

        waveOneView = view.findViewById(R.id.radar_wave_1);
        waveTwoView = view.findViewById(R.id.radar_wave_2);

        waveOneAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.radar_animation);
        // Each wave gets its own Animation instance from the same resource, so the delayed wave
        // keeps its own timing instead of sharing the first one's.
        waveTwoAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.radar_animation);

        return view;
    }

    public void start ()
    {
        getView().setVisibility(View.VISIBLE);
        running = true;
        waveOneView.startAnimation(waveOneAnimation);
        waveOneView.setVisibility(View.VISIBLE);
        secondWaveRunnable = SecondWaveRunnable.create(this);
        // The 1500 ms delay staggers the second wave behind the first.
        waveTwoView.postDelayed(secondWaveRunnable, 1500);
    }

    void startSecondWave ()
    {
        // A post that still fires after stop finds running false and leaves the second wave idle.
        if (running)
        {
            waveTwoView.startAnimation(waveTwoAnimation);
            waveTwoView.setVisibility(View.VISIBLE);
        }
    }

    public void stop ()
    {
        running = false;
        // Removes a second-wave post that has not fired yet, so it can't start after stop.
        waveTwoView.removeCallbacks(secondWaveRunnable);
        waveOneView.clearAnimation();
        waveTwoView.clearAnimation();
        getView().setVisibility(View.GONE);
    }
}
