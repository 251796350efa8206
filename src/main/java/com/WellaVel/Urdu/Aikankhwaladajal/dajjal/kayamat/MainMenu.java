/*
 * Shows the main menu screen: it loads a banner ad and an interstitial ad, wires five buttons to
 * one click handler, and starts looping background music from an asset. The click handler opens
 * the reading screen, shares a store link, opens a developer page, or turns the music on or off,
 * recording that choice in the static sound field. The MediaPlayer held in player is shared by the
 * handler and the lifecycle callbacks, which pause it on pause, stop it on back press and release
 * it on destroy.
 */
package com.WellaVel.Urdu.Aikankhwaladajal.dajjal.kayamat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class MainMenu extends Activity implements View.OnClickListener {
    private Button Read, Share, Moreapps;
    private Button on;
    private Button off;
    /**
     * Public and static, so it outlives this activity instance; it is 0 until a toggle is pressed,
     * then 1 after the on button and 2 after the off button.
     */
    public static int sound = 0;
    MediaPlayer player;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        // The interstitial is created and a first ad is requested here so that one may be ready by
        // the time the read button is tapped.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadInterstitial();
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Read = findViewById(R.id.button1);
        Share = findViewById(R.id.share);
        Moreapps = findViewById(R.id.mapp);
        on = findViewById(R.id.btnon);
        off = findViewById(R.id.btnoff);

        Read.setOnClickListener(this);
        Share.setOnClickListener(this);
        Moreapps.setOnClickListener(this);
        on.setOnClickListener(this);
        off.setOnClickListener(this);

        // If the asset cannot be opened or prepared, the exception is only printed and the screen
        // still opens without music.
        try {
            player = startMusic(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Starts the looping background music; ReadView plays it too. */
    static MediaPlayer startMusic(Activity activity) throws IOException {
        // The descriptor's offset and length are passed on because the asset may sit inside the
        // package file rather than in a file of its own; it can be closed once setDataSource has
        // taken them.
        AssetFileDescriptor afd = activity.getAssets().openFd("mmusic.MP3");
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
        afd.close();
        player.setLooping(true);
        // prepare blocks until the player is ready, and start must come after it.
        player.prepare();
        player.start();
        return player;
    }

    @Override
    public void onClick(View src) {
        switch (src.getId()) {
            case R.id.button1:

                Intent i = new Intent(this, ReadView.class);
                startActivity(i);
                // Shows the interstitial only if one has finished loading, then requests the next
                // one at once.
                if (interstitial.isLoaded()) {
                    interstitial.show();					}
                loadInterstitial();
                // Music is paused before this menu finishes; finishing leads to onDestroy, which
                // releases the player.
                player.pause();
                finish();
                break;

            case R.id.share:
                shareTextUrl();
                break;

            // The two toggle buttons swap visibility so that only the one that would change the
            // current state is shown.
            case R.id.btnon:
                sound = 1;
                player.start();
                on.setVisibility(View.INVISIBLE);
                off.setVisibility(View.VISIBLE);
                break;
            case R.id.btnoff:
                sound = 2;
                player.pause();
                on.setVisibility(View.VISIBLE);
                off.setVisibility(View.INVISIBLE);
                break;
            case R.id.mapp:

                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket1);
                break;
        }
    }

    private void shareTextUrl() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);

        share.setType("text/plain");
        // Marks the share activity to be cleared when the task is reset, so relaunching the app
        // from the launcher lands back on this menu.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_TEXT, "Hello, I found this amazing app and wanted to share it with you. It's called Dajjal in Urdu. Must Download!\n"+"https://play.google.com/store/apps/details?id="+"com.WellaVel.Urdu.Aikankhwaladajal.dajjal.kayamat");

        startActivity(Intent.createChooser(share, "Share link!"));

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the quit dialog screen is opened and this menu is
        // finished, and only then is the music stopped.
        Intent quitScreen = new Intent(MainMenu.this, QuitDialog.class);
        startActivity(quitScreen);
        finish();
        player.stop();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps the music quiet while another activity, such as the share chooser, is
        // in front.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    public void loadInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
}
