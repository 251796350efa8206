/*
 * Activity that inflates read_view and gets a player from MainMenu.startMusic unless
 * MainMenu.sound is 2. onPause pauses the player and onDestroy releases it, but only when one was
 * obtained.
 */
package com.WellaVel.Urdu.Aikankhwaladajal.dajjal.kayamat;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import java.io.IOException;

/**
 * Shows the book's text, with the menu's background music unless the sound was turned off there.
 */
public class ReadView extends Activity {
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_view);
        // Sound 2 is what the menu's off button sets. In that case, or when startMusic throws
        // IOException, player stays null, and the null checks below rely on that.
        if (MainMenu.sound != 2) {
            try {
                player = MainMenu.startMusic(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }
}
