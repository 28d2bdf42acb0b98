/*
 * Stand-in: the one butterknife.ButterKnife of the class path for both Butterknife versions the older app uses.
 * Butterknife 8.8.1 (the G3 screens: X_ViewBinding classes, bind returns an Unbinder) and Butterknife 7.0.1
 * (the G2 screens: checked-in X$$ViewBinder classes on ButterKnife.Finder / ButterKnife.ViewBinder) are both
 * served, but each jar holds its own butterknife.ButterKnife and a class path takes one. This class answers the
 * calls of both: bind finds the target's X_ViewBinding (8) or X$$ViewBinder (7) and runs it. The rest of both
 * libraries (annotations, DebouncingOnClickListener, internal.Utils, Unbinder) comes from the served jars.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {

  private ButterKnife() {
  }

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
  }

  public static Unbinder bind(View target) {
    return bind(target, target, Finder.VIEW, target);
  }

  public static Unbinder bind(Dialog target) {
    return bind(target, target.getWindow().getDecorView(), Finder.DIALOG, target);
  }

  public static Unbinder bind(Object target, Activity source) {
    return bind(target, source.getWindow().getDecorView(), Finder.ACTIVITY, source);
  }

  public static Unbinder bind(Object target, View source) {
    return bind(target, source, Finder.VIEW, source);
  }

  public static Unbinder bind(Object target, Dialog source) {
    return bind(target, source.getWindow().getDecorView(), Finder.DIALOG, source);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Unbinder bind(Object target, View view, Finder finder, Object source) {
    for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
      String name = cls.getName();
      if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
        break;
      }
      try {
        Class<?> binding = cls.getClassLoader().loadClass(name + "_ViewBinding");
        Constructor<?> constructor = binding.getConstructor(cls, View.class);
        return (Unbinder) constructor.newInstance(target, view);
      } catch (ClassNotFoundException | NoSuchMethodException e) {
        // no Butterknife 8 binding for this class: look for a Butterknife 7 binder
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to create binding instance.", e);
      }
      try {
        final ViewBinder binder = (ViewBinder) cls.getClassLoader().loadClass(name + "$$ViewBinder")
            .getDeclaredConstructor().newInstance();
        binder.bind(finder, target, source);
        return () -> binder.unbind(target);
      } catch (ClassNotFoundException e) {
        // neither: try the superclass
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to create view binder for " + name, e);
      }
    }
    return Unbinder.EMPTY;
  }

  /** Butterknife 7's binders: binds the fields and listeners of a target from a source. */
  public interface ViewBinder<T> {
    void bind(Finder finder, T target, Object source);

    void unbind(T target);
  }

  /** Butterknife 7's view look-up on a view, an activity or a dialog. */
  public enum Finder {
    VIEW {
      @Override protected View findView(Object source, int id) {
        return ((View) source).findViewById(id);
      }

      @Override public Context getContext(Object source) {
        return ((View) source).getContext();
      }
    },
    ACTIVITY {
      @Override protected View findView(Object source, int id) {
        return ((Activity) source).findViewById(id);
      }

      @Override public Context getContext(Object source) {
        return (Activity) source;
      }
    },
    DIALOG {
      @Override protected View findView(Object source, int id) {
        return ((Dialog) source).findViewById(id);
      }

      @Override public Context getContext(Object source) {
        return ((Dialog) source).getContext();
      }
    };

    @SuppressWarnings("unchecked")
    public <T> T findRequiredView(Object source, int id, String who) {
      View view = findView(source, id);
      if (view == null) {
        String name = getContext(source).getResources().getResourceEntryName(id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
            + " was not found.");
      }
      return (T) view;
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
      try {
        return (T) view;
      } catch (ClassCastException e) {
        throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
      }
    }

    protected abstract View findView(Object source, int id);

    public abstract Context getContext(Object source);
  }
}
