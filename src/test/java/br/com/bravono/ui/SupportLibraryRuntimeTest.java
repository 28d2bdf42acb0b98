/*
 * Builds two activities in one Robolectric process, one on the android.support AppCompat and
 * design widgets and one on androidx and Material. Each activity constructs its widgets in code
 * under its own library's theme. The test checks that each content frame is its own library's
 * ContentFrameLayout class and that the title and tab count set in onCreate are read back. A clash
 * in shared attrs would show up as an exception while an activity is set up, or as the wrong frame
 * class.
 */
package br.com.bravono.ui;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.LinearLayout;

import br.com.bravono.EasyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The support library 28 (the ride-era screens) and androidx (the current screens) share one
 * resource table: widgets of both read the attrs that both define (buttonGravity, tabMode,
 * tabGravity, floatingActionButtonStyle ...) in the same process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EasyApp.class)
public class SupportLibraryRuntimeTest {

    /**
     * Widgets are built in code rather than inflated from XML, so each constructor resolves its
     * default style attrs through the theme set just before super.onCreate.
     */
    public static class SupportScreen extends android.support.v7.app.AppCompatActivity {
        android.support.v7.widget.Toolbar toolbar;
        android.support.design.widget.TabLayout tabs;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be set before super.onCreate, where AppCompat installs its window
            // decor from it.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            toolbar = new android.support.v7.widget.Toolbar(this);
            tabs = new android.support.design.widget.TabLayout(this);
            tabs.addTab(tabs.newTab().setText("one"));
            root.addView(toolbar);
            root.addView(tabs);
            root.addView(new android.support.v7.widget.AppCompatEditText(this));
            root.addView(new android.support.design.widget.FloatingActionButton(this));
            root.addView(new android.support.v7.widget.RecyclerView(this));
            setContentView(root);
            // A toolbar can serve as the support action bar only because the theme has no action
            // bar of its own; AppCompat refuses the toolbar when the window already provides one.
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("support");
        }
    }

    /**
     * Counterpart using only androidx and Material classes; Material's TabLayout expects a
     * MaterialComponents theme, hence the theme set before super.onCreate.
     */
    public static class AndroidxScreen extends androidx.appcompat.app.AppCompatActivity {
        com.google.android.material.tabs.TabLayout tabs;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            tabs = new com.google.android.material.tabs.TabLayout(this);
            tabs.addTab(tabs.newTab().setText("one"));
            setContentView(tabs);
        }
    }

    @Test
    public void screensOfBothLibrariesRunSideBySide() {
        SupportScreen old = Robolectric.buildActivity(SupportScreen.class).setup().get();
        // each library inflates its own abc_screen_simple (the support copy is kept under another name)
        assertEquals(android.support.v7.widget.ContentFrameLayout.class, old.findViewById(android.R.id.content).getClass());
        assertEquals("support", old.getSupportActionBar().getTitle());
        assertEquals(1, old.tabs.getTabCount());

        // Built after the support screen in the same test, so both libraries' resources are
        // already in use in the process when this one inflates.
        AndroidxScreen current = Robolectric.buildActivity(AndroidxScreen.class).setup().get();
        assertEquals(androidx.appcompat.widget.ContentFrameLayout.class, current.findViewById(android.R.id.content).getClass());
        assertEquals(1, current.tabs.getTabCount());
    }
}
