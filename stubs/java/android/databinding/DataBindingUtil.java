package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

/**
 * Stand-in for the data-binding runtime's DataBindingUtil (com.android.databinding:library is not
 * served). inflate inflates the layout and wraps its root in the layout's binding class, found by
 * the generated-class convention (layout vco_exo_rnc_fragment gives VcoExoRncFragmentBinding) in
 * the binding packages this app has; a layout without one gets a plain ViewDataBinding.
 */
public final class DataBindingUtil {
    private static final String[] BINDING_PACKAGES = {"com.pelvinex.checkout.databinding"};

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        String className = bindingClassName(inflater.getContext().getResources().getResourceEntryName(layoutId));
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
