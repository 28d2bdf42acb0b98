package app.core.rider.ui.base;

import java.util.Map;
import javax.inject.Provider;

/** Hands its views the presenters of the screen, by the view's class. */
public interface PresenterHost {
  Map<Class<? extends BaseView>, Provider<BasePresenter<?>>> getPresenters();

  BasePresenter<?> findPresenter(Class<? extends BaseView> clazz);

  final class DefaultImpls {
    private DefaultImpls() {}

    /** The presenter of that view class, or null when the screen has none. */
    public static BasePresenter<?> findPresenter(PresenterHost host, Class<? extends BaseView> clazz) {
      Provider<BasePresenter<?>> provider = host.getPresenters().get(clazz);
      return provider == null ? null : provider.get();
    }
  }
}
