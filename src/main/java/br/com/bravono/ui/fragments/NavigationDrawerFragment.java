/*
 * Drives the app's navigation drawer. The host is a parent fragment or activity implementing
 * `DrawerHost`, and it supplies the `DrawerLayout` and toolbar. On each `onStart`, `AreaPair`
 * event or `refresh`, the fragment rebuilds the toggle, menu visibility, header and
 * server-provided menu items. Menu choices open activities, dialogs, an email chooser, or a web
 * view for the dynamic items. Facebook login runs through `LoginManager` with the fragment's
 * `CallbackManager`: `onActivityResult` feeds results to `FacebookLoginCallback`, which fetches
 * the profile and then updates the customer's social properties through `LoginResponseCallback`.
 * Customer and area state come from the `CustomerRepository` and `AreaManager` singletons, and the
 * static `dynamicMenuItems` list records which generated item ids must be removed on the next
 * rebuild.
 */
package br.com.bravono.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.account.create.CreateAccountActivity;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.customer.CustomerEndpoint;
import br.com.bravono.endpoints.customer.ProfileResponse;
import br.com.bravono.endpoints.customer.SessionEndpoint;
import br.com.bravono.endpoints.customer.SignUpResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.favorite.FavoriteActivity;
import br.com.bravono.history.RideHistoryActivity;
import br.com.bravono.holders.AreaPair;
import br.com.bravono.holders.MenuItemsHolder;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.DynamicMenuManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.models.DynamicMenuItem;
import br.com.bravono.paymentmethods.list.PaymentMethodsListActivity;
import br.com.bravono.ui.AboutActivity;
import br.com.bravono.ui.EditAccountActivity;
import br.com.bravono.ui.EditMyPinActivity;
import br.com.bravono.ui.WebViewActivity;
import br.com.bravono.ui.dialogs.AreaLoadDialog;
import br.com.bravono.ui.dialogs.ConfirmDialog;
import br.com.bravono.ui.dialogs.MessageDialog;
import br.com.bravono.ui.dialogs.ReferralDialogFragment;
import br.com.bravono.ui.widgets.CircleTransform;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment used for managing interactions for and presentation of a navigation
 * drawer.
 */
public class NavigationDrawerFragment extends Fragment implements NavigationView
        .OnNavigationItemSelectedListener {

    /**
     * Each dynamic menu item gets the id `MENU_ITEM_ID_BASE` plus its list position, so the third
     * item (index 2) gets 9878. `clearDynamicMenu` relies on the same formula to find and remove
     * them again.
     */
    private static final int MENU_ITEM_ID_BASE = 9876;

    /**
     * Tag under which `getOrCreate` adds the fragment and later looks it up in the activity's
     * fragment manager.
     */
    private static final String FRAGMENT_TAG = NavigationDrawerFragment
            .class
            .getCanonicalName();

    /**
     * The {@link android.support.v4.widget.DrawerLayout}
     * that represents the Drawer used by this fragment.
     */
    private DrawerLayout drawerLayout;

    /**
     * Fragment's container for the drawer's selectable items.
     */
    private NavigationView navigationView;

    /**
     * Assigned only in `getToolbar`, which runs from `onStart`, so it is null until the fragment
     * first starts.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Static, so it is shared by every instance of the fragment for the life of the process. Its
     * size tells `clearDynamicMenu` how many generated ids to remove.
     */
    private static List<DynamicMenuItem> dynamicMenuItems = new ArrayList<>();

    /**
     * Snapshot taken from the repository in `updateHeader`. `onHeaderClicked`, `loadProfileImage`
     * and the Facebook callbacks read or modify this object, so they depend on `updateHeader`
     * having run first.
     */
    private Customer customer;

    /**
     * Current loading dialog. `showLoadingDialog` replaces it and `dismissLoadingDialog` closes it
     * through `DialogUtils`.
     */
    private Dialog progressDialog;

    /**
     * Created in `onCreate` and registered with `LoginManager`. `onActivityResult` must forward
     * results here for `facebookCallback` to be invoked.
     */
    private CallbackManager callbackManager;

    /**
     * Each `loadMenuIcon` call adds one target, and no shown code removes them, so the set grows
     * with every rebuild of the dynamic menu.
     */
    final Set<Target> iconTargets = new HashSet<>();

    private View.OnClickListener loginClickListener = FacebookLoginClick.create(this);

    /**
     * Single callback instance, registered once in `onCreate`, that carries out the
     * email-permission check and the profile fetch after a Facebook login.
     */
    private final FacebookCallback<LoginResult> facebookCallback = new
            FacebookLoginCallback();

    /**
     * Returns the fragment already registered under `FRAGMENT_TAG`, or adds a new headless
     * instance (no container view) in a transaction. The transaction is committed asynchronously,
     * so a newly created fragment is returned before it is attached and before its lifecycle
     * callbacks run.
     */
    public static <ParentActivity extends AppCompatActivity>
    NavigationDrawerFragment getOrCreate(ParentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        NavigationDrawerFragment fragment = (NavigationDrawerFragment)
                fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (fragment == null) {
            fragment = new NavigationDrawerFragment();
            fragmentManager
                    .beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
                    .commit();
        }

        return fragment;
    }

    /**
     * Looks for a `DrawerHost` first in the parent fragment, then in the activity, and returns
     * null when neither implements it. `getToolbar` dereferences the result without a check, so
     * the hosting parent fragment or activity must implement `DrawerHost`.
     */
    private DrawerHost getDrawerLayout() {
        Fragment parent = getParentFragment();
        DrawerHost drawerHost;
        if (parent instanceof DrawerHost) {
            drawerHost = (DrawerHost) parent;
        } else {
            FragmentActivity activity = getActivity();
            drawerHost = activity instanceof DrawerHost ? (DrawerHost) activity : null;
        }
        return drawerHost;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback manager must exist before any login starts, because `onActivityResult`
        // forwards to it without a null check.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toggle is created by `getToolbar` from `onStart`, which comes after this callback,
        // so it may still be null here.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering lets the `onEventMainThread` methods receive `AreaPair` and
        // `MenuItemsHolder` events while the fragment is started; `onStop` unregisters it again.
        EventBus.getDefault()
                .register(this);

        // Wires the drawer, menu and header from the current repository and manager state every
        // time the fragment starts.
        getToolbar();
    }

    @Override
    public void onStop() {
        EventBus.getDefault()
                .unregister(this);

        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the Facebook callback manager, which dispatches login
        // results to `facebookCallback`; `super` is not called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new area can change the share item's title and the payment item's visibility, so the whole
     * drawer is rebuilt.
     */
    public void onEventMainThread(AreaPair event) {
        refresh();
    }

    /**
     * Both this method and `closeDrawer` use `drawerLayout`, which is assigned only in
     * `getToolbar`, so they need the fragment to have started at least once.
     */
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    public void refresh() {
        getToolbar();
    }

    /**
     * Despite its name, this rebuilds everything. It fetches the host's `DrawerLayout` and
     * `NavigationView` and installs a new toggle. It then updates menu visibility, the header, and
     * the dynamic items cached by `DynamicMenuManager`, in that order. The host is looked up
     * twice: once for the layout and once for the toolbar.
     */
    private void getToolbar() {
        drawerLayout = getDrawerLayout().getDrawerLayout();
        navigationView = (NavigationView) drawerLayout.findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle subclass tells the host only when a drag starts while the drawer is closed,
        // that is, when the user begins pulling it open.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, getDrawerLayout().getToolbar(), R.string.abc_action_menu_overflow_description, R.string.abc_action_menu_overflow_description) {
            @Override
            public void onDrawerStateChanged(int newState) {
                if (newState == DrawerLayout.STATE_DRAGGING && !isDrawerOpen()) {
                    getDrawerLayout().onDrawerDragStarted();
                }
            }
        };

        // `setDrawerListener` keeps a single listener, so each refresh replaces the previous
        // toggle rather than stacking another one.
        drawerLayout.setDrawerListener(drawerToggle);

        // Aligns the toggle's icon with the drawer's current open or closed state.
        drawerToggle.syncState();

        updateMenuVisibility();

        updateHeader();

        // Uses the manager's cached list; later updates arrive as `MenuItemsHolder` events.
        populateDynamicMenu(DynamicMenuManager.getInstance()
                .getMenuItems());
    }

    /**
     * Dismisses any dialog already showing first, so only one loading dialog is visible at a time.
     */
    private void showLoadingDialog() {
        DialogUtils.dismiss(progressDialog);
        progressDialog = LoadingDialogs.showLoadingDialog(getContext(),
                getString(R.string.user_info_loading));
        progressDialog.show();
    }

    private void dismissLoadingDialog() {
        DialogUtils.dismiss(progressDialog);
    }

    /**
     * Switches the menu groups by login state, then retitles the share item from the area's
     * referral flag. With no area, the share title is left unchanged. The debug settings item is
     * always hidden here.
     */
    private void updateMenuVisibility() {
        Area area = AreaManager.getInstance()
                .getArea();
        Menu menu = navigationView.getMenu();

        if (CustomerRepository.getInstance()
                .getCustomer()
                .hasToken()) {
            showLoggedInMenu(menu);
        } else {
            showLoggedOutMenu(menu);
        }

        if (area != null && area.isReferralEnabled) {
            menu.findItem(R.id.navigation_item_share)
                    .setTitle(getString(R.string.navigation_cupom_codes));
        } else if (area != null && !area.isReferralEnabled) {
            menu.findItem(R.id.navigation_item_share)
                    .setTitle(getString(R.string.share));

        }

        menu.findItem(R.id.navigation_item_debug_settings)
                .setVisible(false);
    }

    /**
     * Carries a fresh item list from the menu manager, which replaces the current dynamic items.
     */
    public void onEventMainThread(MenuItemsHolder holder) {
        populateDynamicMenu(holder.items);
    }

    /**
     * Removes previously generated items, then adds each item to the `menu_items` group with id
     * `MENU_ITEM_ID_BASE + i` and order `100 + i`. For example, index 2 gets id 9878 and order
     * 102, so the items keep their list order. Each item's intent carries its URL, title and
     * screen name for `openLinkIntent`. A null or empty list just clears the menu.
     */
    private void populateDynamicMenu(List<DynamicMenuItem> items) {
        Menu menu = navigationView.getMenu();

        clearDynamicMenu(menu);

        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                DynamicMenuItem item = items.get(i);
                int itemId = MENU_ITEM_ID_BASE + i;
                int orderInCategory = i + 100;
                MenuItem menuItem = menu.add(R.id.menu_items, itemId, orderInCategory, item.title);
                // Items added after `setGroupVisible` keep their own default visibility, so each
                // one is set explicitly from the login state.
                menuItem.setVisible(CustomerRepository.getInstance()
                        .getCustomer()
                        .hasToken());
                loadMenuIcon(menuItem, item.iconUrl);
                Intent intent = new Intent();
                intent.putExtra("br.com.bravono.extra.URL", item.url);
                intent.putExtra("br.com.bravono.extra.TITLE", item.title);
                intent.putExtra("br.com.bravono.extra.SCREEN_NAME", item.title);
                menuItem.setIntent(intent);
            }
            // Copies the items into the static list so the next clear knows how many ids to
            // remove.
            dynamicMenuItems.addAll(items);
        }
    }

    /**
     * Removes ids from `MENU_ITEM_ID_BASE` up to `MENU_ITEM_ID_BASE + size - 1`, matching how
     * `populateDynamicMenu` assigned them, and then empties the list.
     */
    private void clearDynamicMenu(Menu menu) {
        for (int i = 0; dynamicMenuItems != null && i < dynamicMenuItems.size(); i++) {
            int itemId = MENU_ITEM_ID_BASE + i;
            menu.removeItem(itemId);
        }
        dynamicMenuItems.clear();
    }

    /**
     * Loads the icon asynchronously and applies the bitmap only if the fragment is still added,
     * since `getResources` requires an attached fragment. A failed load leaves the item without an
     * icon.
     */
    private void loadMenuIcon(final MenuItem menuItem, String iconUrl) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (isAdded()) {
                    Resources resources = getResources();
                    BitmapDrawable icon = new BitmapDrawable(resources, bitmap);
                    menuItem.setIcon(icon);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // Targets are kept referenced so Picasso does not lose them before loading finishes
        iconTargets.add(target);

        Picasso picasso = Picasso.with(EasyApp.getInstance());
        picasso.load(iconUrl)
                .into(target);
    }

    /**
     * Writes the PIN into the my-pin title only when the customer has one, formatted as the
     * `my_pin` label, a colon, two spaces and the pin. The payment item is visible only when an
     * area is known and it has gateways.
     */
    private void showLoggedInMenu(Menu menu) {
        Customer customer = CustomerRepository.getInstance()
                .getCustomer();

        if (customer.hasPin()) {
            MenuItem item = menu.findItem(R.id.navigation_item_my_pin);
            String title = String.format("%s:  %s", getString(R.string.my_pin), customer.pin);
            item.setTitle(title);
        }
        menu.setGroupVisible(R.id.menu_login, false);
        menu.setGroupVisible(R.id.menu_items, true);
        menu.findItem(R.id.navigation_item_sign_out)
                .setVisible(true);

        Area area = AreaManager.getInstance()
                .getArea();
        boolean showPaymentItem = area != null && area.hasGateways();
        menu.findItem(R.id.navigation_item_payment_method)
                .setVisible(showPaymentItem);
    }

    /**
     * Hiding the `menu_items` group also hides any dynamic items already added to it.
     */
    private void showLoggedOutMenu(Menu menu) {
        menu.setGroupVisible(R.id.menu_login, true);
        menu.setGroupVisible(R.id.menu_items, false);
        menu.findItem(R.id.navigation_item_sign_out)
                .setVisible(false);

    }

    /**
     * Fills the header from the repository's customer and caches that customer in the `customer`
     * field. For a logged-in user, the name fields are overwritten only when non-empty, so an
     * empty name keeps the previous text. The Facebook connect view is shown only when there is no
     * social login; otherwise its state is left as it was. A logged-out user gets the welcome
     * texts, and the connect view is hidden and unbound.
     */
    private void updateHeader() {
        View headerView = navigationView.getHeaderView(0);

        TextView titleView = (TextView) headerView.findViewById(R.id.title);
        TextView messageView = (TextView) headerView.findViewById(R.id.message);
        TextView balanceMessageView = (TextView) headerView.findViewById(R.id.balance_message);
        ImageView iconView = (ImageView) headerView.findViewById(R.id.img_icon);
        View touchArea = headerView.findViewById(R.id.touch_area_header);
        View facebookConnectView = headerView.findViewById(R.id.fb_connect);
        // Hidden by default; shown again below only when the customer has a balance label.
        balanceMessageView.setVisibility(View.GONE);
        customer = CustomerRepository.getInstance()
                .getCustomer();
        if (customer.hasToken()) {
            if (!StringUtils.isEmpty(customer.firstName)) {
                titleView.setText(customer.firstName);
            }
            if (!StringUtils.isEmpty(customer.lastName)) {
                messageView.setText(customer.lastName);
            }
            String balanceLabel = customer.getBalanceLabel();
            if (balanceLabel != null) {
                balanceMessageView.setText(balanceLabel);
                balanceMessageView.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(customer.photoUrl)) {
                iconView.setImageResource(R.drawable.img_menu_profile);
            } else {
                loadProfileImage(iconView);
            }
            if (!customer.hasSocialLogin) {
                facebookConnectView.setVisibility(View.VISIBLE);
                facebookConnectView.setOnClickListener(FacebookConnectClick.create(this));
            }
        } else {
            titleView.setText(getString(R.string.welcome));
            messageView.setText(getString(R.string.passenger_exclamation_mark));
            iconView.setImageResource(R.drawable.img_menu_welcome);
            facebookConnectView.setVisibility(View.GONE);
            facebookConnectView.setOnClickListener(null);
        }
        // Rebound on every refresh; `onHeaderClicked` reads the cached `customer` field.
        touchArea.setOnClickListener(HeaderClick.create(this));
    }

    /**
     * Requests the `public_profile` and `email` permissions; the result comes back through
     * `onActivityResult` to `facebookCallback`.
     */
    void onFacebookConnectClicked(View view) {
        LoginManager.getInstance()
                .logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Makes the same request as the connect handler, so both paths end in `FacebookLoginCallback`.
     */
    void onFacebookLoginClicked(View view) {
        LoginManager.getInstance()
                .logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Uses the customer cached by `updateHeader`: a user without a token goes to login, anyone
     * else to account editing.
     */
    void onHeaderClicked(View view) {
        if (!customer.hasToken()) {
            openScreen(LoginActivity.class);
        } else {
            openScreen(EditAccountActivity.class);
        }
    }

    /**
     * Runs after a successful social link. It hides the connect prompt and reloads the photo,
     * whose URL `onProfileVerified` set on the cached customer.
     */
    private void refreshHeaderProfile() {
        View headerView = navigationView.getHeaderView(0);
        View facebookConnectView = headerView.findViewById(R.id.fb_connect);
        facebookConnectView.setVisibility(View.GONE);
        ImageView imageView = (ImageView) headerView.findViewById(R.id.img_icon);
        loadProfileImage(imageView);
    }

    /**
     * Loads `customer.photoUrl` cropped by `CircleTransform`, showing the default profile image
     * both while loading and on error.
     */
    private void loadProfileImage(ImageView iconView) {
        Picasso.with(getContext())
                .load(customer.photoUrl)
                .transform(new CircleTransform())
                .placeholder(R.drawable.img_menu_profile)
                .error(R.drawable.img_menu_profile)
                .into(iconView);
    }

    /**
     * Closes the drawer first, then dispatches on the item id. Any id not listed, such as a
     * dynamic item, is handled through the item's own intent. Always returns `true`, marking the
     * selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        drawerLayout.closeDrawers();
        switch (menuItem.getItemId()) {
            case R.id.navigation_item_login:
                openScreen(LoginActivity.class);
                break;
            case R.id.navigation_item_sign_in:
                openScreen(CreateAccountActivity.class);
                break;
            case R.id.navigation_item_my_pin:
                openScreen(EditMyPinActivity.class);
                break;
            case R.id.navigation_item_payment_method:
                openPaymentMethods();
                break;
            case R.id.navigation_item_ride_history:
                openScreen(RideHistoryActivity.class);
                break;
            case R.id.navigation_item_place_favorite:
                openScreen(FavoriteActivity.class);
                break;
            case R.id.navigation_item_share:
                shareByEmail();
                break;
            case R.id.navigation_item_contact:
                getContactEmail();
                break;
            case R.id.navigation_item_about:
                openScreen(AboutActivity.class);
                break;
            case R.id.navigation_item_debug_settings:
                openDebugSettings();
                break;
            case R.id.navigation_item_sign_out:
                showSignOutDialog();
                break;
            default:
                // Dynamic items carry the intent built in `populateDynamicMenu`.
                Intent intent = menuItem.getIntent();
                openLinkIntent(intent);
        }

        return true;
    }

    /**
     * Opens the payment methods screen once an area is available. `AreaLoadDialog` reports either
     * loaded or unavailable; the unavailable case shows a toast chosen by whether a location
     * provider was required.
     */
    private void openPaymentMethods() {
        AreaLoadDialog.LoadListener listener = new AreaLoadDialog.LoadListener() {
            @Override
            public void onLoaded() {
                openScreen(PaymentMethodsListActivity.class);
            }

            @Override
            public void onUnavailable(boolean requiredLocation) {
                int msgError = requiredLocation ? R.string.call_taxi_location_provider_error_info : R.string.call_taxi_unable_to_get_location;
                Toast.makeText(getActivity(), msgError, Toast.LENGTH_LONG)
                        .show();
            }
        };

        AreaLoadDialog.showIfNeeded(getFragmentManager(), null, listener);
    }

    /**
     * With `FLAG_ACTIVITY_CLEAR_TOP`, if the screen already exists in the task, the activities
     * above it are finished instead of a second copy being stacked on top.
     */
    private void openScreen(Class<?> screenClass) {
        Intent intent = new Intent(getActivity(), screenClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Despite its name, this shows the referral dialog rather than sending an email.
     */
    private void shareByEmail() {
        ReferralDialogFragment fragment = new ReferralDialogFragment();
        fragment.show(getActivity().getSupportFragmentManager(), fragment.getClass()
                .getName());
    }

    /**
     * Builds an `ACTION_SEND` intent with the `message/rfc822` type, addressed to the contact
     * address, and lets the user pick an app through a chooser.
     */
    private void getContactEmail() {
        String TYPE_EMAIL = "message/rfc822";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TYPE_EMAIL);
        String[] TO = {getContactEmailAddress()};
        intent.putExtra(Intent.EXTRA_EMAIL, TO);
        startActivity(Intent.createChooser(intent, getString(R.string.complete_action_using)));
    }

    /**
     * Returns the area's contact email when an area exists and that address is non-empty,
     * otherwise the default address from resources.
     */
    private String getContactEmailAddress() {
        Area area = AreaManager.getInstance()
                .getArea();
        String contactEmail;
        if (area != null && StringUtils.isNotEmpty(area.contactEmail)) {
            contactEmail = area.contactEmail;
        } else {
            contactEmail = getString(R.string.contact_email);
        }
        return contactEmail;
    }

    /**
     * Opens only intents that have a non-empty URL extra. `setClassName` retargets the dynamic
     * item's own intent at `WebViewActivity` and returns it, so `webViewIntent` and `intent` are
     * the same object. The activity starts only if the package manager can resolve it.
     */
    private void openLinkIntent(Intent intent) {
        if (intent != null && StringUtils.isNotEmpty(intent.getStringExtra("br.com.bravono.extra.URL"))) {
            FragmentActivity activity = getActivity();
            Intent webViewIntent = intent.setClassName(activity,
                    WebViewActivity.class.getName());
            if (activity.getPackageManager()
                    .resolveActivity(webViewIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(webViewIntent);
                drawerLayout.closeDrawers();
            }
        }
    }

    /**
     * The debug screen is referenced by class name, so it is launched only when the package
     * manager resolves it; otherwise selecting the item does nothing.
     */
    private void openDebugSettings() {
        FragmentActivity activity = getActivity();
        Intent debugIntent = new Intent().setClassName(activity,
                "br.com.bravono.ui.DebugSettingsActivity");
        if (activity.getPackageManager()
                .resolveActivity(debugIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(debugIntent);
            drawerLayout.closeDrawers();
        }
    }

    private void showSignOutDialog() {
        ConfirmDialog
                logoutDialog = new ConfirmDialog
                .LogoutDialogBuilder(getActivity())
                .setMessage(R.string.dialog_logout_info)
                .build();
        logoutDialog.show(getActivity()
                        .getSupportFragmentManager(),
                logoutDialog.getClass()
                        .getName());
    }

    /**
     * Contract for the hosting parent fragment or activity. It supplies the drawer and toolbar
     * used by `getToolbar`, and it is told when the user starts dragging the closed drawer.
     */
    public interface DrawerHost {
        DrawerLayout getDrawerLayout();

        Toolbar getToolbar();

        void onDrawerDragStarted();
    }

    /**
     * Handles the reply to `updateSocialProperties`. On status 200, an `isCorp` response marks the
     * customer as socially linked, saves it and refreshes the header; otherwise the Facebook
     * session is logged out and the mismatch message with the customer's email is shown. On 403
     * the user is sent to login and the activity is finished. Any other status shows a connection
     * error.
     */
    private class LoginResponseCallback implements br.com.bravono.endpoint.ResponseCallback<SignUpResponse> {
        @Override
        public void onResponse(SignUpResponse response) {
            // The loading dialog opened in `onSuccess` stays up across both network calls and is
            // closed here for every status.
            dismissLoadingDialog();
            int statusCode = response.getStatusCode();
            switch (statusCode) {
                case 200:
                    if (response.isCorp) {
                        customer.hasSocialLogin = true;
                        CustomerRepository.getInstance()
                                .saveCustomer(customer);
                        refreshHeaderProfile();
                        closeDrawer();
                    } else {
                        LoginManager.getInstance()
                                .logOut();
                        String msg = getString(R.string.login_error_email_mismatched, customer.email);
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                case 403:
                    openScreen(LoginActivity.class);
                    getActivity().finish();
                    break;
                default:
                    Toast.makeText(getContext(), R.string.call_taxi_connection_error, Toast.LENGTH_LONG)
                            .show();
                    break;
            }
        }
    }

    /**
     * Facebook login callback registered in `onCreate`. A success with the email permission shows
     * the loading dialog and fetches the profile, whose reply reaches `onProfileVerified` through
     * `FacebookLoginResponseCallback`. That class calls `onProfileVerified` from outside, which
     * requires this class and method to be non-private.
     */
    class FacebookLoginCallback
            implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(final LoginResult loginResult) {
            // The flow continues only when loginResult.getRecentlyGrantedPermissions() contains "email". Otherwise the
            // Facebook session is logged out so the next attempt asks again.
            if (loginResult.getRecentlyGrantedPermissions()
                    .contains("email")) {
                showLoadingDialog();
                AccessToken accessToken = loginResult.getAccessToken();
                SessionEndpoint endpoint = new SessionEndpoint();
                // Passes this callback and the login result so that `onProfileVerified` can reuse
                // the access token.
                ResponseCallback callback = FacebookLoginResponseCallback.create(this, loginResult);
                endpoint.fetchFacebookProfile(accessToken, callback);
            } else {
                LoginManager.getInstance()
                        .logOut();
                MessageDialog
                        .newInstance(R.string.login_email_permission_message)
                        .show(getActivity().getSupportFragmentManager(), "SimpleDialog");
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            Toast.makeText(getContext(), R.string.login_facebook_error, Toast.LENGTH_LONG)
                    .show();
        }

        /**
         * On success, stores the Facebook photo URL on the cached customer and sends the customer
         * with the access token string to `updateSocialProperties`; the loading dialog stays open
         * until `LoginResponseCallback` runs. The customer is saved to the repository only in that
         * callback's `isCorp` branch. On failure, the dialog is closed and an error toast is
         * shown.
         */
        void onProfileVerified(LoginResult loginResult, ProfileResponse response) {
            if (response.isSuccess()) {
                customer.photoUrl = response.profile.getPhotoUrl();
                CustomerEndpoint customerEndpoint = new CustomerEndpoint();
                String token = loginResult.getAccessToken()
                        .getToken();
                customerEndpoint.updateSocialProperties(customer, token, new LoginResponseCallback());
            } else {
                dismissLoadingDialog();
                Toast.makeText(getContext(), R.string.login_facebook_error, Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
