/*
 * Robolectric tests that drive the app one screen at a time. Before each test, openMenu reaches
 * MainMenu through the splash screen. Each test then clicks views and checks either the intent
 * that was started or the state of the shadowed MediaPlayer. An intent runs as an activity only
 * when a test passes it to Start.start or Start.next. MainMenu.sound is static and shared by all
 * tests, which is why it is reset first.
 */
package com.WellaVel.Urdu.Aikankhwaladajal.dajjal.kayamat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private ActivityController<? extends Activity> controller;
    private MainMenu menu;

    @Before
    public void openMenu() {
        // Without this reset, a test that pressed off (sound 2) would leave the music off for the
        // tests that follow.
        MainMenu.sound = 0;
        Activity splash = Start.launcher().get();
        Start.endVideo(splash);
        controller = Start.next(splash);
        menu = (MainMenu) controller.get();
    }

    /**
     * Returns the intent the click started, or null if it started none. Reading it removes it from
     * the shadow's queue, so a later read sees only newer starts.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Back on the menu is expected to start QuitDialog. This helper runs that intent so tests can
     * click the dialog's buttons.
     */
    private QuitDialog quit() {
        menu.onBackPressed();
        return (QuitDialog) Start.next(menu).get();
    }

    @Test
    public void launcherPlaysTheSplashVideoThenOpensTheMenu() {
        Activity splash = Start.launcher().get();
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.spalsh));
        // The splash plays its raw resource through an android.resource URI built from the package
        // name and the resource id.
        assertEquals("android.resource://" + splash.getPackageName() + "/" + R.raw.splash_video,
                video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Firing the completion listener must make the splash start the menu and finish itself.
        Start.endVideo(splash);
        assertTrue(Start.next(splash).get() instanceof MainMenu);
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(shadows = BrokenVideoView.class)
    public void aSplashVideoThatFailsGoesStraightToTheMenu() {
        // Here endVideo is never called, so the splash reaches the menu only because the failed
        // start is handled.
        assertTrue(Start.next(Start.launcher().get()).get() instanceof MainMenu);
    }

    @Implements(VideoView.class)
    public static class BrokenVideoView extends ShadowVideoView {
        @Implementation
        @Override
        protected void start() {
            throw new IllegalStateException("no decoder");
        }
    }

    @Test
    public void menuLoopsTheMusicAndLoadsTheInterstitial() {
        assertTrue(menu.player.isPlaying());
        assertTrue(menu.player.isLooping());
        // The private interstitial field is read by reflection. Under the stub it counts as loaded
        // once loadAd has run.
        assertTrue(ReflectionHelpers.<InterstitialAd>getField(menu, "interstitial").isLoaded());
    }

    @Test
    public void soundButtonsToggleTheMusic() {
        View on = menu.findViewById(R.id.btnon);
        View off = menu.findViewById(R.id.btnoff);
        // Off pauses the player, sets sound to 2 and shows the on button in place of the off
        // button. On, below, reverses all three and sets sound to 1.
        click(menu, R.id.btnoff);
        assertEquals(PAUSED, shadowOf(menu.player).getState());
        assertEquals(2, MainMenu.sound);
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.INVISIBLE, off.getVisibility());

        click(menu, R.id.btnon);
        assertTrue(menu.player.isPlaying());
        assertEquals(1, MainMenu.sound);
        assertEquals(View.INVISIBLE, on.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());
    }

    @Test
    public void readOpensTheBookWithMusicAndShowsALoadedAd() {
        // A one-element array, so the anonymous subclass can record the call through a captured
        // final local.
        boolean[] shown = {false};
        InterstitialAd ad = new InterstitialAd(menu) {
            @Override
            public void show() {
                shown[0] = true;
            }
        };
        // The stub marks the ad loaded whatever request it gets, so null is enough here.
        ad.loadAd(null);
        // Replaces the menu's own ad so that the call to show() can be observed.
        ReflectionHelpers.setField(menu, "interstitial", ad);
        ActivityController<? extends Activity> reading = Start.start(click(menu, R.id.button1));
        ReadView read = (ReadView) reading.get();
        assertTrue(shown[0]);
        assertTrue(menu.isFinishing());
        // Opening the book shows the loaded ad, finishes the menu and pauses its music, while the
        // reader starts a player of its own.
        assertEquals(PAUSED, shadowOf(menu.player).getState());

        // The first child of the content view is taken as a group whose first child is the
        // TextView holding book_text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) read.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(read.getString(R.string.book_text), ((TextView) scroll.getChildAt(0)).getText().toString());
        assertTrue(read.player.isPlaying());
        reading.pause();
        assertEquals(PAUSED, shadowOf(read.player).getState());
        reading.destroy();
        // END is the shadow's state once the player has been released.
        assertEquals(END, shadowOf(read.player).getState());
    }

    @Test
    public void readStaysSilentWhenTheSoundWasTurnedOff() {
        click(menu, R.id.btnoff);
        // After off sets sound to 2, ReadView creates no player at all.
        assertNull(((ReadView) Start.start(click(menu, R.id.button1)).get()).player);
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = click(menu, R.id.share);
        // The share button starts a chooser, and the ACTION_SEND intent rides inside it as
        // EXTRA_INTENT.
        assertEquals("Share link!", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + menu.getPackageName()));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Intent page = click(menu, R.id.mapp);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("/store/apps/developer"));
    }

    @Test
    public void leavingPausesTheMusicAndBackOpensTheQuitScreen() {
        controller.pause();
        assertEquals(PAUSED, shadowOf(menu.player).getState());
        // Back opens the quit screen, finishes the menu and stops (rather than pauses) the music.
        // Destroy then releases the player.
        assertNotNull(quit());
        assertTrue(menu.isFinishing());
        assertEquals(STOPPED, shadowOf(menu.player).getState());
        controller.destroy();
        assertEquals(END, shadowOf(menu.player).getState());
    }

    @Test
    public void rateItOpensTheStoreAndWithoutOneDoesNothing() {
        QuitDialog quit = quit();
        assertEquals("market://details?id=" + quit.getPackageName(), click(quit, R.id.btn_rate).getDataString());
        // With activity checks on, starting an intent that nothing resolves throws. The null
        // result and the unfinished screen show that the dialog handles this.
        shadowOf(quit.getApplication()).checkActivities(true);
        assertNull(click(quit, R.id.btn_rate));
        assertFalse(quit.isFinishing());
    }

    @Test
    public void alreadyRatedClosesTheQuitScreenWithOk() {
        QuitDialog quit = quit();
        click(quit, R.id.btn_already_rated);
        assertEquals(Activity.RESULT_OK, shadowOf(quit).getResultCode());
        assertTrue(quit.isFinishing());
    }

    @Test
    public void theQuitImageOpensTheDeveloperPageOnceAndWithoutABrowserDoesNothing() {
        QuitDialog quit = quit();
        assertTrue(click(quit, R.id.dialog_image).getDataString().contains("/store/apps/developer"));
        // A single click starts exactly one activity, so nothing is left queued.
        assertNull(shadowOf(quit).getNextStartedActivity());
        shadowOf(quit.getApplication()).checkActivities(true);
        // Once the checks are on, the same click starts nothing and throws nothing.
        assertNull(click(quit, R.id.dialog_image));
    }
}
