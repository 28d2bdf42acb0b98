package android.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (com.android.databinding:library is not
 * served): a binding holds the inflated root view and the variables set on it (by BR id). This
 * build binds no expressions, so executePendingBindings has nothing to run.
 */
public class ViewDataBinding {
    private final View root;
    private final Map<Integer, Object> variables = new HashMap<>();

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public boolean setVariable(int variableId, Object value) {
        variables.put(variableId, value);
        return true;
    }

    public void executePendingBindings() {
    }
}
