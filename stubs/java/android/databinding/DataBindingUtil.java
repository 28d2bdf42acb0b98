package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

/**
 * Stand-in for the data-binding runtime's DataBindingUtil (com.android.databinding:library is not
 * served). inflate inflates the layout and wraps its root in the layout's binding class, found by
 * the generated-class convention (layout vco_exo_rnc_fragment gives VcoExoRncFragmentBinding) in
 * the binding packages this app has; a layout without one gets a plain ViewDataBinding. setContentView
 * does the same for an activity's content view.
 */
public final class DataBindingUtil {
    private static final String[] BINDING_PACKAGES = {"com.pelvinex.checkout.databinding", "br.com.bravono.databinding"};

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(inflater.getContext().getResources().getResourceEntryName(layoutId), root);
    }

    /** Inflates the layout into the activity's content view and binds it as inflate does. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return bind(activity.getResources().getResourceEntryName(layoutId), content.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(String layoutName, View root) {
        String className = bindingClassName(layoutName);
        for (String bindingPackage : BINDING_PACKAGES) {
            try {
                Constructor<?> constructor = Class.forName(bindingPackage + "." + className).getConstructor(View.class);
                return (T) constructor.newInstance(root);
            } catch (ClassNotFoundException notThisPackage) {
                // try the next package
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot bind " + className, e);
            }
        }
        return (T) new ViewDataBinding(root);
    }

    static String bindingClassName(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }
}
