/*
 * Helpers that act as the launcher. launcher builds the app's launch intent and runs it, endVideo
 * plays out the splash, and next runs whatever intent an activity started last. start turns an
 * explicit intent into a set-up activity by loading its class. print and collect walk the visible
 * view tree and gather text. launcher installs the media info provider before any activity exists,
 * so every player created afterwards accepts its source.
 */
package com.WellaVel.Urdu.Aikankhwaladajal.dajjal.kayamat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, not a test: plays the launcher's and the device's part under Robolectric. Run by
 * `mvn test -Dtest=Start`, it launches the app, lets the splash video end and prints each screen
 * with its words. The tests start the screens through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        Activity splash = launcher().get();
        print(splash);
        endVideo(splash);
        print(next(splash).get());
    }

    /** Starts the app from its launcher intent; the device's decoder plays any source. */
    static ActivityController<? extends Activity> launcher() {
        // Every data source gets default media info, so the shadow MediaPlayer accepts whatever
        // source the app sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static void endVideo(Activity splash) {
        // Calls the listener directly, as if playback had finished; the player argument is null.
        shadowOf((VideoView) splash.findViewById(R.id.spalsh)).getOnCompletionListener().onCompletion(null);
    }

    static ActivityController<? extends Activity> next(Activity from) {
        // Takes the next started intent off the queue. If none was started, start throws
        // NullPointerException on the null intent.
        return start(shadowOf(from).getNextStartedActivity());
    }

    static ActivityController<? extends Activity> start(Intent intent) {
        // The intent must name its component; an implicit intent has none and fails here.
        Class<?> screen = ReflectionHelpers.loadClass(Start.class.getClassLoader(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, postCreate and resume, and makes it
        // visible.
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
    }

    private static void print(Activity screen) {
        StringBuilder words = new StringBuilder("Screen up: " + screen.getClass().getSimpleName());
        collect(screen.getWindow().getDecorView(), words);
        System.out.println(words);
    }

    private static void collect(View view, StringBuilder words) {
        // Invisible and gone views are skipped together with their whole subtree. Buttons are
        // TextViews, so their labels are collected too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof TextView) {
            words.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
