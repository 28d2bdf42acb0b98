/*
 * Checks that the app and its libraries share one resource table. The package name and app label
 * must resolve, the app's R ids must equal the Material and AppCompat ids for the same attribute
 * and string, and that AppCompat string must load as "Navigate home" through the app context.
 */
package br.com.bravono.host;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one aapt2 link: the app's R and every library's R share ids, and the host loads the table. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLinkTest {

  @Test
  public void appAndLibraryResourcesShareOneTable() {
    Context app = RuntimeEnvironment.getApplication();
    assertEquals("br.com.bravono", app.getPackageName());
    assertEquals(app.getString(br.com.bravono.R.string.app_name),
        app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString());
    // Ids only match when both R classes come from the same link.
    assertEquals(br.com.bravono.R.attr.colorPrimary, com.google.android.material.R.attr.colorPrimary);
    assertEquals(br.com.bravono.R.string.abc_action_bar_home_description,
        androidx.appcompat.R.string.abc_action_bar_home_description);
    assertEquals("Navigate home", app.getString(androidx.appcompat.R.string.abc_action_bar_home_description));
  }
}
