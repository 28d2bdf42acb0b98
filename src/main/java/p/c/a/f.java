package p.c.a;

import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/** View-group helpers of the older decompiled files. */
public final class f {
    private f() {
    }

    /** The group's children, in order. */
    public static Iterable<View> a(ViewGroup group) {
        List<View> children = new ArrayList<>(group.getChildCount());
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        return children;
    }
}
