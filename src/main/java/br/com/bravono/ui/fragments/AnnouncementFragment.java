/*
 * Headless fragment that asks the announcement endpoint for announcements whenever an area is
 * detected, and shows the first one in an alert dialog. Area events arrive through EventBus only
 * between onStart and onStop, and the loading flag keeps requests from overlapping.
 * onAnnouncementsLoaded either loads the image with Picasso and shows the dialog once the bitmap
 * arrives, or shows it at once without an image. Showing marks the announcement as dismissed in
 * AppPreferences so it is not shown again, and onStop cancels pending image loads and closes the
 * dialog.
 */
package br.com.bravono.ui.fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.bravono.R;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.promotions.AnnouncementEndpoint;
import br.com.bravono.endpoints.promotions.AnnouncementResponseHandler;
import br.com.bravono.holders.AreaPair;
import br.com.bravono.models.Announcement;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.greenrobot.event.EventBus;

public class AnnouncementFragment extends Fragment {
    private static final String ANNOUNCEMENT_LOADER_TAG = "announcement_loader";
    /**
     * Id given to the dialog's ImageView so that adjustImageSize can find the view again after the
     * dialog is shown.
     */
    private static final int IMAGE_VIEW_ID = 1;

    /**
     * True from the request until its response arrives. Any response clears it, even a failed one,
     * so the next area event can check again.
     */
    private boolean loading;
    private AnnouncementEndpoint endpoint = new AnnouncementEndpoint();
    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the target alive until
     * the bitmap arrives.
     */
    private Target picassoTarget;
    private Bitmap bitmap;
    private Announcement announcement;
    private AlertDialog dialog;

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Cancels tagged image loads, so onBitmapLoaded cannot show a dialog after the fragment
        // has stopped.
        Picasso.with(getActivity()).cancelTag(ANNOUNCEMENT_LOADER_TAG);
        DialogUtils.dismiss(dialog);
    }

    /**
     * Called every time an area is detected. Checks for announcements of that area unless a check
     * is already in progress.
     */
    public void onEventMainThread(AreaPair areaPair) {
        // Area pairs with no second element are ignored. An event that arrives while a check is
        // running is dropped, not queued.
        if (areaPair.second != null && !loading) {
            loading = true;
            DebugLog.debug("[Announcement] Checking for area announcements at %s", areaPair.second.code);
            endpoint.requestAnnouncements(new ResponseCallback() {
                @Override public void onResponse(ApiResponse response) { onAnnouncementsLoaded((AnnouncementResponseHandler) response); }
            });
        }
    }

    void onAnnouncementsLoaded(AnnouncementResponseHandler responseHandler) {
        loading = false;

        if (!responseHandler.isSuccess()) {
            DebugLog.debug("[Announcement] Ignoring display of announcement (not available)");
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            DebugLog.debug("[Announcement] Ignoring display of announcement (activity gone)");
            return;
        }

        // Only the first announcement in the response is used.
        announcement = responseHandler.announcements[0];
        DebugLog.debug("[Announcement] Received announcement: %s", announcement);

        if (AppPreferences.isAnnouncementDismissed(activity, announcement)) {
            DebugLog.debug("[Announcement] Ignoring display of announcement (already displayed)");
            // The field is cleared so that no skipped announcement remains held.
            announcement = null;
            return;
        }

        if (!StringUtils.isEmpty(announcement.imageUrl)) {
            picassoTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    DebugLog.debug("[Announcement] Bitmap successfully received");
                    AnnouncementFragment.this.bitmap = bitmap;
                    showAnnouncement();
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // On failure nothing is shown and the announcement is not marked, so a later
                    // area event may try it again.
                    DebugLog.debug("[Announcement] Couldn't download bitmap");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDraweable) { }
            };

            DebugLog.debug("[Announcement] Loading image from: %s", announcement.imageUrl);
            Picasso.with(activity).load(announcement.imageUrl).tag(ANNOUNCEMENT_LOADER_TAG).into(picassoTarget);
        }
        else {
            // Clears any bitmap left from an earlier announcement, so a text-only dialog cannot
            // show an old image.
            bitmap = null;
            showAnnouncement();
        }
    }

    private void showAnnouncement() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    dismissAnnouncement(di, which);
                }
            });

            if (StringUtils.isNotEmpty(announcement.message)) {
                builder.setMessage(announcement.message);
            }

            // An image takes the place of the title. The message, if there is one, is still shown.
            if (bitmap != null) {
                ImageView imageView = new ImageView(activity);
                imageView.setId(IMAGE_VIEW_ID);
                imageView.setImageBitmap(bitmap);
                builder.setView(imageView);
            }
            else if (StringUtils.isNotEmpty(announcement.title)) {
                builder.setTitle(announcement.title);
            }

            dialog = builder.create();
            // Resizing waits until the dialog is shown, when its image view can be found by id.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface di) {
                    adjustImageSize(di);
                }
            });
            dialog.show();

            // The announcement is marked as soon as it is shown, not when the button is pressed,
            // so closing the dialog any other way still counts as seen.
            AppPreferences.setAnnouncementDismissed(activity, announcement);
        }
    }

    /**
     * Runs from the positive button and only clears the held announcement and bitmap. AlertDialog
     * closes itself after the button is pressed.
     */
    void dismissAnnouncement(DialogInterface dialog, int which) {
        announcement = null;
        bitmap = null;
    }

    /**
     * Makes the image square by setting both sides to the view's current width. For example, a
     * view 600 px wide becomes 600 by 600.
     */
    void adjustImageSize(DialogInterface dialog) {
        if (bitmap != null) {
            ImageView imageView = (ImageView) this.dialog.findViewById(IMAGE_VIEW_ID);
            float side = imageView.getWidth();
            imageView.setLayoutParams(new FrameLayout.LayoutParams(Math.round(side), Math.round(side)));
        }
    }

    /**
     * Looks the fragment up by its class-name tag and adds a new headless instance in a committed
     * transaction only when none is found.
     */
    public static AnnouncementFragment getOrCreate(FragmentManager fragmentManager) {
        final String FRAGMENT_TAG = AnnouncementFragment.class.getName();

        AnnouncementFragment fragment = (AnnouncementFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (fragment == null) {
            fragment = new AnnouncementFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commit();
        }

        return fragment;
    }
}
