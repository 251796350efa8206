/*
 * Plays a bundled video as a splash screen, then moves on to the main menu when the video ends, or
 * at once if setting up playback throws.
 */
package com.WellaVel.Urdu.Aikankhwaladajal.dajjal.kayamat;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class Splash extends Activity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        try {
            videoView = findViewById(R.id.spalsh);

            // An android.resource URI built from the package name and a raw resource id lets
            // VideoView play the video bundled in the app.
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video);
            videoView.setVideoURI(video);


            // The listener is set before start so that it is already in place when playback
            // begins.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    jump();
                }
            });

            videoView.start();
        } catch (Exception e) {
            jump();
        }
    }

    private void jump() {
        Intent intent = new Intent(this, MainMenu.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back from the menu does
        // not replay the video.
        finish();
    }
}
