/*
 * Incoming-call screen for the audio call: loops a ringtone until the user answers or declines.
 * Accept stops the ringtone and opens call1; decline stops it and shows the interstitial, after
 * which MainActivity's listener moves on. Back stops the ringtone and returns to MainActivity.
 */
package com.syleza.fkmbappe;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class calling1 extends AppCompatActivity{

    ImageButton acceptButton, declineButton;
    MediaPlayer ringtonePlayer;

    @Override
    public void onBackPressed() {
        ringtonePlayer.stop();
        Intent intent = new Intent(calling1.this,MainActivity.class);
        startActivity(intent);
        IronSource.onResume(this);
    }

    /**
     * Stops the ringtone whenever the screen loses the foreground, including when accept opens
     * call1, and tells IronSource the activity paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        ringtonePlayer.stop();
        IronSource.onPause(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources once the activity is finished; ringtonePlayer must
        // not be used afterwards.
        ringtonePlayer.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling1);

        acceptButton = findViewById(R.id.c1_acc);
        declineButton = findViewById(R.id.c1_dec);


        ringtonePlayer = MediaPlayer.create(this,R.raw.ringtone);
        ringtonePlayer.start();
        // Looping is set after start; it still applies to the playback already running, so the
        // ringtone repeats until stopped.
        ringtonePlayer.setLooping(true);





        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtonePlayer.stop();
                Intent intent = new Intent(calling1.this, call1.class);
                startActivity(intent);
            }
        });

        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtonePlayer.stop();
                IronSource.showInterstitial("DefaultInterstitial");

            }
        });

    }
}
