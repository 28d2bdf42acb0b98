package br.com.bravono.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import br.com.bravono.App;

import java.util.ArrayList;

/**
 * Abstract ListAdapter with pagination support.
 * Records arrive as WHAT_RECORD messages on mHandler; a WHAT_QUERY_DONE message
 * removes the last item, the LOADING token.
 */
@SuppressLint("HandlerLeak")
public abstract class PaginatedListAdapter<T> extends ArrayAdapter<T> {

	protected static final int WHAT_RECORD = 1;
	protected static final int WHAT_PAGE_DONE = 2;
	protected static final int WHAT_QUERY_DONE = 3;
	
	protected final App mApp;
	
	public PaginatedListAdapter(App app, int rowLoadingLayout) {
		// Backed by a new empty list, so add and remove act only on the adapter's own storage.
		super(app, rowLoadingLayout, new ArrayList<T>());
		this.mApp = app;
	}
	
	/**
	 * Binds to the looper of the thread that builds the adapter; WHAT_PAGE_DONE has no case and is
	 * ignored.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case WHAT_RECORD:
				handleRecord(msg);
				break;
				
			case WHAT_QUERY_DONE:
				handleDone();
				break;
			}
		}
	};
	
	/**
	 * Handle a specific record element reading from the pool.
	 */
	public abstract void handleRecord(Message msg);

	/**
	 * A generic implementation for a single Pool read 
	 */
	public void handleDone(){
		// Pagination is done, so remove the loading icon
		int last = getCount();
		// Removes whatever is last, which must be the LOADING token; an empty list is left alone.
		if (last != 0)
			remove(getItem(last - 1));
	}
}
