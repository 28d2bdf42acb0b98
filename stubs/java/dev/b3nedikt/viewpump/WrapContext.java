// Stand-in for ViewPump's context-wrapping hook (dev.b3nedikt.viewpump.WrapContext): the registry
// serves ViewPump only in a version (4.0.7) that lacks it. A hook gets the activity's base context and
// returns the context the activity runs on.
package dev.b3nedikt.viewpump;

import android.content.Context;

public interface WrapContext {
    Context perform(Context baseContext);
}
