package com.eltavia.ringcaptcha;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.eltavia.ringcaptcha.widget.utils.Utils;

/**
 * Base for screens: it hides the home icon, locks portrait orientation and opens help from the
 * menu.
 */
public class BaseActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getActionBar exists only from HONEYCOMB (API 11) on.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      getActionBar().setDisplayShowHomeEnabled(false);
    }
    //lock orientation to portrait
    super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * sets the activity content to the given layout
   * @param _layoutResourceID - resource id of layout to switch to
   */
  protected void prepareLayout(int _layoutResourceID){
    setContentView(_layoutResourceID);
  }

  protected void setTitleText (String _title){
    // Titles of four characters or fewer are replaced by the "title_verify" string. A null title
    // throws.
    if (_title.length() <=4){
      setTitle(Utils.stringFromResource(this,"title_verify"));
    } else{
      setTitle(_title);
    }
  }

  protected void setTitleText (int _titleResourceID){
    setTitle(_titleResourceID);
  }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(Utils.intIDFromResource(this,"main","menu"), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean processed = false;
        // Menu ids are looked up by name at runtime through Utils, not through R constants.
        int menuItemID = Utils.intIDFromResource(this,"menu_help","id");
        if (item.getItemId() == menuItemID) {
            processed = true;
            launchHelpActivity();
        } else {
            // Any other item falls back to the default handling.
            processed = super.onOptionsItemSelected(item);
        }
        return processed;
    }

  protected void launchHelpActivity (){
    //launch
    Intent intent = new Intent(getBaseContext(), HelpActivity.class);
    startActivity(intent);
  }
}
