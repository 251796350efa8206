/*
 * Shows a dialog-styled screen with no title bar that offers three taps: rate the app, say it is
 * already rated, or open the developer's store page. One click handler picks the action by view
 * id. The rate and developer taps open store links and do nothing if no app can handle them, while
 * the already-rated tap sets RESULT_OK and finishes.
 */
package com.WellaVel.Urdu.Aikankhwaladajal.dajjal.kayamat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class QuitDialog extends Activity implements View.OnClickListener {

    private ImageView apps;
    Uri uri;
    private int i=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_quit);
        Button rateit = findViewById(R.id.btn_rate);
        Button alreadyRated = findViewById(R.id.btn_already_rated);
        apps = findViewById(R.id.dialog_image);
        rateit.setOnClickListener(this);
        alreadyRated.setOnClickListener(this);
        apps.setOnClickListener(this);
    }

    Context mCtx;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_rate) {
            // The market scheme targets a store app, and the package name is read at run time
            // rather than written out.
            uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // When no app handles the link, the exception is caught and the tap has no effect.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {

            }
        }else if (v.getId() == R.id.btn_already_rated) {
            // RESULT_OK reaches only a caller that started this screen for a result.
            setResult(RESULT_OK);
            finish();
            // The home intent is built but never started
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // setFlags replaces rather than adds, so after this line the intent carries only
            // FLAG_ACTIVITY_CLEAR_TOP.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if (v.getId() == R.id.dialog_image) {
            uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
            Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket1);
            } catch (ActivityNotFoundException e) {

            }
        }
    }

}
