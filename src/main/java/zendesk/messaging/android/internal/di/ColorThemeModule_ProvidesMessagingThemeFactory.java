/*
 * Supplies a MessagingTheme to the dependency graph. It resolves a Context, the messaging
 * settings, and the dark and light user colors from their providers, then passes them to
 * ColorThemeModule.providesMessagingTheme. get resolves all four providers on every call and keeps
 * no result. The static providesMessagingTheme lets callers skip the providers and pass the values
 * directly.
 */
package zendesk.messaging.android.internal.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kl0.UserColors;

import zendesk.messaging.android.internal.model.MessagingTheme;

public final class ColorThemeModule_ProvidesMessagingThemeFactory implements Factory<MessagingTheme> {
  private final ColorThemeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<kl0.MessagingSettings> messagingSettingsProvider;

  /**
   * The dark and light color providers have the same type, so only their position in the
   * constructor and in create tells them apart. Swapping them compiles fine but swaps the themes.
   */
  private final Provider<UserColors> userDarkColorsProvider;

  private final Provider<UserColors> userLightColorsProvider;

  public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule module,
      Provider<Context> contextProvider, Provider<kl0.MessagingSettings> messagingSettingsProvider,
      Provider<UserColors> userDarkColorsProvider, Provider<UserColors> userLightColorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
    this.userDarkColorsProvider = userDarkColorsProvider;
    this.userLightColorsProvider = userLightColorsProvider;
  }

  @Override
  public MessagingTheme get() {
    // Every get call asks each provider again, so any caching depends on the providers passed in.
    return providesMessagingTheme(module, contextProvider.get(), messagingSettingsProvider.get(), userDarkColorsProvider.get(), userLightColorsProvider.get());
  }

  public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule module,
      Provider<Context> contextProvider, Provider<kl0.MessagingSettings> messagingSettingsProvider,
      Provider<UserColors> userDarkColorsProvider, Provider<UserColors> userLightColorsProvider) {
    return new ColorThemeModule_ProvidesMessagingThemeFactory(module, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
  }

  public static MessagingTheme providesMessagingTheme(ColorThemeModule instance,
      Context context, kl0.MessagingSettings messagingSettings, UserColors userDarkColors,
      UserColors userLightColors) {
    // The module method is treated as non-null, so a null theme throws here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesMessagingTheme(context, messagingSettings, userDarkColors, userLightColors));
  }
}
