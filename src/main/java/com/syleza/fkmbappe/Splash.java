/*
 * Launch screen: initializes IronSource for the banner and interstitial ad units with the app key,
 * then opens MainActivity after a fixed 5000 ms delay. It also resets static ad fields that other
 * classes can read through Splash.
 */
package com.syleza.fkmbappe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class Splash extends AppCompatActivity {

    public static final String TAG = "tagtest";
    public static String APPOPEN;
    public static String BANNER;

    public static String INTER;
    public static String INTER2;
    public static String INTER3;

    public static String DATA="0";
    public static int INDEX=1;
    public static int InterFrequency;
    public static int L;

    public static String IronSourceAppID="YOUR_IRONSOURCE_APP_KEY";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Static fields outlive the activity, so they are reset each time the splash is created.
        BANNER="ff";
        INTER="ff";
        INTER2="ff";
        INTER3="ff";
        InterFrequency=0;




        // IronSource SDK init
        IronSource.init(this, IronSourceAppID, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, IronSourceAppID, IronSource.AD_UNIT.INTERSTITIAL);




        // GO TO MainActivity
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoNext();
            }
        }, 5000);

    }


    /**
     * Starts MainActivity without finishing this activity, so the splash stays on the back stack.
     */
    private void gotoNext() {
        Intent intent = new Intent(Splash.this, MainActivity.class);
        startActivity(intent);

    }

}
