// Stand-in for the absent hidden-string runtime (com.protection): the callback its hidden root-check
// helper reports through. The helper is looked up by a hidden name, so nothing calls it here.
package com.protection.runtime.reflection.callback;

public interface ComparisonListener {
    void onCompare(Object current, Object expected);
}
