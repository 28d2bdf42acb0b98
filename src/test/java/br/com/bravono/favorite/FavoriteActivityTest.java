/*
 * Robolectric tests of the favourites screen against the stub API. Each test signs in, saves one
 * favourite through FavoriteRepositoryImpl, opens FavoriteActivity and waits until its list
 * adapter holds that single row. One test removes the row through its icon and checks that both
 * the list and GET /customer/favorites end up empty. The other opens the rename dialog, recreates
 * the activity, confirms the dialog the fragment manager restored, and polls the server until the
 * one favourite bears the new name.
 */
package br.com.bravono.favorite;

import static br.com.bravono.StubApi.call;
import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.models.Favorite;
import br.com.bravono.ride.call.fragment.EditFieldDialogFragment;

import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The favourites screen: the customer's saved places from the server, and removing one there. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    /** Saves the favourite Home (Rua Augusta, 100) as the app does. */
    private static void saveHome() {
        Favorite home = new Favorite();
        home.name = "Home";
        home.street = "Rua Augusta";
        home.number = "100";
        home.latitude = -23.55;
        home.longitude = -46.65;
        home.type = "Place";
        // Saves through the app's own repository, so the favourite reaches the server the same way
        // the screen's saves do; both tests call this only after StubApi.signIn().
        new FavoriteRepositoryImpl().saveFavorite(home);
    }

    @Test
    public void listsTheSavedFavouriteAndRemovesIt() {
        String token = StubApi.signIn();
        saveHome();

        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_favorites);
        // The adapter is set only after the server answers, so the wait covers both a null adapter
        // and a count other than one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // getView with no view to recycle inflates a fresh row whose children the test can read
        // and click.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Home", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.img_favorite).performClick();

        // Removal is asynchronous; the list empties only after the server's answer, and the GET
        // below confirms the server dropped it too.
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, call("GET", "/customer/favorites", token).getAsJsonArray().size());
    }

    @Test
    public void aRenameConfirmedAfterTheScreenIsRecreatedIsSaved() {
        String token = StubApi.signIn();
        saveHome();

        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.lv_favorites);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Runs the main looper so the rename dialog fragment shown by the item click is committed
        // before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate(); // e.g. the screen turns while the rename dialog is open
        // The dialog is looked up again by tag on the new activity's fragment manager, because the
        // one shown before belonged to the destroyed activity.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(EditFieldDialogFragment.class.getSimpleName())).getDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_field_value)).setText("Work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Polls the server rather than the list, since what is checked is that the confirmation
        // from the restored dialog was saved.
        waitFor(() -> {
            JsonArray favorites = call("GET", "/customer/favorites", token).getAsJsonArray();
            return favorites.size() == 1 && "Work".equals(favorites.get(0).getAsJsonObject().get("name").getAsString());
        });
    }
}
