/*
 * Registers the Crashlytics, Twitter, Digits and Answers kits in a single Fabric.with call on the
 * application, then initializes CrashReporter and calls Digits.e.
 */
package br.com.bravono.tracking.answers;

import android.app.Application;

import br.com.bravono.R;
import br.com.bravono.utils.core.CrashReporter;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.digits.sdk.android.Digits;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import io.fabric.sdk.android.Fabric;

/**
 * Fabric kits initializer. (Crashlytics, Twitter, Digits & Answers)
 * <p>
 * Also initializes {@link br.com.bravono.utils.core.CrashReporter}.
 * </p>
 */
public class TwitterInitializer {

    public static void initialize(Application app) {
        TwitterAuthConfig config = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        Digits.Builder digitsBuilder = new Digits.Builder().withTheme(R.style.Digits_Theme);
        // AnswersLogger reaches Answers through Answers.getInstance, which relies on the Answers
        // kit registered in this call.
        Fabric.with(app, new Crashlytics(), new TwitterCore(config), digitsBuilder.build(), new Answers());
        // This runs only after Fabric.with has set up the Crashlytics kit.
        CrashReporter.init(null);
        Digits.e();
    }
}
