/*
 * Feeds a paginated list whose first row is a map header and whose second row is a news feed. The
 * constructor adds two marker records, HEADER and LOADING_RSS, and getView tells rows apart by
 * comparing records with == against them. The header view is built once: it asks the map fragment
 * for its map asynchronously and starts a radar animation. The feed row is also built once and can
 * be refilled through changeFeed. When the map arrives, onMapReady stores it for getMap and, if
 * the current ride request has an address, asks the activity to animate the map to it.
 */
package br.com.bravono.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.customview.CustomViewRadar;
import br.com.bravono.data.RideRequest;
import br.com.bravono.data.RssFeed;
import br.com.bravono.ui.SearchTaxiActivity;

import com.google.android.gms.maps.GoogleMap;
import br.com.bravono.ui.widgets.SupportMapFragment;

import java.util.TimerTask;

@SuppressLint("SetJavaScriptEnabled")
public class SearchTaxiAdapter extends PaginatedListAdapter<RssFeed> {

    /**
     * Marker instances matched by identity in getView, so any other RssFeed, even one with equal
     * fields, is treated as a real feed entry.
     */
    private static RssFeed HEADER = new RssFeed();
    private static RssFeed LOADING_RSS = new RssFeed();
    private final SearchTaxiActivity mActivity;
    private View mHeaderView;
    private View mRssView;
    private GoogleMap map;
    private TimerTask tTask;
    
    /**
     * Radar angle in degrees, kept between 0 and 360 by the UI-thread step in getView.
     */
    private int rotate = 0;

    public SearchTaxiAdapter(App app, int rowLoadingLayout, SearchTaxiActivity act) {
        super(app, rowLoadingLayout);
        mActivity = act;
        add(HEADER);
        add(LOADING_RSS);
    }

    @Override
    public void handleRecord(Message msg) {
        // NO-OP
    }
    
    public GoogleMap getMap() {
        return map;
    }

    /** The header's map is ready (getMapAsync): the ride is drawn on it. */
    private void onMapReady(GoogleMap readyMap) {
        map = readyMap;
        App app = (App) mActivity.getApplication();
        RideRequest rideRequest = app.rideManager.getRideRequest();
        // Without an address there is nothing to move the map to, so it stays as the fragment left
        // it.
        if (rideRequest.address != null) {
            mActivity.changeMapAnimation(rideRequest);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RssFeed record = getItem(position);
        final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        if (record == HEADER) {
            // The header view is cached, so the map request and the animation are started only the
            // first time this row is asked for.
            if (mHeaderView == null) {
                Log.d("bravono", "on new view  for map");

                // Older platforms get a layout whose ImageView is spun by a RotateAnimation; newer
                // ones get the CustomViewRadar, turned one degree at a time.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    mHeaderView = inflater.inflate(R.layout.row_animation_pre30, null);
                    ((SupportMapFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.row_animation_frag_map)).getMapAsync(this::onMapReady);
                    ImageView radarAnimation = (ImageView) mHeaderView.findViewById(R.id.radar_imagination);
                   
                    // Turns from 0 to 350 degrees about the view's center (0.5 of its width and
                    // height), at constant speed, restarting every 1500 ms with no end.
                    RotateAnimation rotateAnim = new RotateAnimation(0.0f, 350.0f, 
							Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
					rotateAnim.setInterpolator(new LinearInterpolator());
					rotateAnim.setRepeatCount(Animation.INFINITE);
					rotateAnim.setRepeatMode(Animation.RESTART);
					rotateAnim.setDuration(1500);
					radarAnimation.startAnimation(rotateAnim);

                } else {

                    mHeaderView = inflater.inflate(R.layout.row_animation, null);
                    ((SupportMapFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.row_animation_frag_map)).getMapAsync(this::onMapReady);
                    final CustomViewRadar radar = (CustomViewRadar) mHeaderView.findViewById(R.id.pie);

                	
                    // Spins the radar until it is no longer visible
                    new Thread(new Runnable() {
                        public void run() {
                            // Each pass posts a one-degree step to the UI thread and then sleeps 5
                            // ms, so the radar turns at most about 200 degrees a second. The loop
                            // ends once the radar's visivel flag is false.
                            while (true) {
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                    	// rotate is changed only here, inside the runnable posted
                                    	// to the UI thread. The worker thread never touches it.
                                    	rotate++;
                                        if(rotate > 360) {
                                        	rotate = 0;
                                        }
                                        radar.setPieRotation(rotate);

                                    }
                                });
                                // The flag is checked after the step is posted, so one last step
                                // may already be queued when the loop stops.
                                if(!radar.visivel)
                                	break;
                                
                                try {
                                    Thread.sleep(5);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();

                }
            }

        	return mHeaderView;
        } else {
            // A single feed view is created and returned for every non-header position. It is
            // filled here only if the record it is first built for is a real entry; otherwise it
            // stays empty until changeFeed.
            if (mRssView == null) {
                mRssView = inflater.inflate(R.layout.row_rss, null);
                if (record != LOADING_RSS) {
                    setupRss(mRssView, record);
                }
            }
        	return mRssView;
        }
    }
    
    

    public View getHeaderView() {
        return mHeaderView;
    }
    

    public void changeFeed(final RssFeed rssFeed) {
        // Before the feed row has been built there is no view to update, and the given feed is not
        // kept for later.
        if (mRssView != null) {
            setupRss(mRssView, rssFeed);
        }
    }

    private void setupRss(View convertView, final RssFeed record) {
        final TextView description = (TextView) convertView.findViewById(R.id.rssContent);
        description.setText(record.description);

        final TextView title = (TextView) convertView.findViewById(R.id.rssTitle);
        title.setText(record.title);
    }
}
