/*
 * Home screen: shows a banner, preloads an interstitial and offers two buttons, one opening
 * calling1 and one opening calling2 after a camera permission check. The interstitial listener is
 * registered through a static SDK setter, so interstitials later shown from the call screens
 * report back to it, and closing or failing to show an ad starts last. Resume and pause are
 * forwarded to IronSource so the SDK knows which activity is in the foreground.
 */
package com.syleza.fkmbappe;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.syleza.fkmbappe.utlis.IronSourceAds;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate after the ad listener is registered; the listener reads call1Button
     * only for its context when an ad closes or fails to show.
     */
    ImageButton call1Button, call2Button;

    @Override
    public void onBackPressed() {
        // Back navigation is ignored on this screen
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Destroys the banner held in IronSourceAds.banner before placing a new one in
        // banner_main, so re-creating this screen does not leave the earlier banner active.
        IronSource.destroyBanner(IronSourceAds.banner);
        IronSourceAds.showBanner(this, findViewById(R.id.banner_main));


        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {

            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onAdOpened(AdInfo adInfo) {

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Closing the ad and failing to show it lead to the same place: the user is sent
                // on to last.
                Intent intent = new Intent(call1Button.getContext(), last.class);
                startActivity(intent);

            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {

            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                Intent intent = new Intent(call1Button.getContext(), last.class);
                startActivity(intent);

            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }
        });

        // Requests an interstitial ahead of time so showInterstitial on a later call screen has an
        // ad ready; the load result arrives in the listener above.
        IronSource.loadInterstitial();


        call1Button = findViewById(R.id.call1_btn);
        call2Button = findViewById(R.id.call2_btn);


        call1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(MainActivity.this, calling1.class);
                    startActivity(intent);

            }
        });

        call2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // calling2 leads to a camera preview, so the permission is checked first; if it is
                // missing a request is made with code 1 and navigation continues in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MainActivity.this,calling2.class);
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(MainActivity.this,new String[]{Manifest.permission.CAMERA},1);
                }
            }
        });


    }

    /**
     * Only request code 1 is handled. An empty grantResults, as when the request is interrupted,
     * is treated like a denial and shows a toast instead of opening calling2.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case 1:
            {
                if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    Intent intent = new Intent(MainActivity.this,calling2.class);
                    startActivity(intent);
                }

                else
                    {
                        Toast.makeText(this, "Camera  permission needed", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

}
