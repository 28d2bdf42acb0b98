/*
 * Calls the dependency-injection module factories directly, without building a component, and
 * checks what they provide: the shared VisibleScreenTracker, the default coroutine dispatcher for
 * computation work, and a MessagingTheme built from the settings and user colours. theme() passes
 * lambdas as providers, so the factory's get() reads them only when called. The Robolectric night
 * qualifier changes which theme is expected.
 */
package zendesk.messaging.android.internal.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import kl0.MessagingSettings;
import kl0.UserColors;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import zendesk.messaging.android.internal.CoroutinesDispatcherProvider;
import zendesk.messaging.android.internal.VisibleScreenTracker;
import zendesk.messaging.android.internal.conversationscreen.di.ConversationScreenModule;
import zendesk.messaging.android.internal.conversationscreen.di.ConversationScreenModule_ProvidesComputationDispatcherFactory;
import zendesk.messaging.android.internal.model.MessagingTheme;

@RunWith(RobolectricTestRunner.class)
public class MessagingFactoriesTest {

    private MessagingTheme theme() {
        // After the module come the providers: the application, settings with a yellow brand
        // colour, one UserColors with black and one with no colours.
        return ColorThemeModule_ProvidesMessagingThemeFactory.create(new ColorThemeModule(),
                RuntimeEnvironment::getApplication, () -> new MessagingSettings(Color.YELLOW),
                () -> new UserColors(Color.BLACK, null), () -> new UserColors(null, null)).get();
    }

    @Test
    public void factoriesProvideTheModulesBindings() {
        assertSame(VisibleScreenTracker.get(),
                MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory.create(new MessagingModule()).get());
        assertSame(Dispatchers.getDefault(), ConversationScreenModule_ProvidesComputationDispatcherFactory
                .providesComputationDispatcher(new ConversationScreenModule(), new CoroutinesDispatcherProvider()).getDispatcher());
        // light mode: no user colour, so the brand colour with readable black text
        assertEquals(new MessagingTheme(Color.YELLOW, Color.BLACK), theme());
    }

    @Test
    @Config(qualifiers = "night")
    public void darkModeUsesTheDarkUserColours() {
        // Under the night qualifier, the black user colour is expected to be used, with white
        // text.
        assertEquals(new MessagingTheme(Color.BLACK, Color.WHITE), theme());
    }
}
