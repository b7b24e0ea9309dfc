/*
 * Incoming-call screen for the video call, which MainActivity opens only once CAMERA permission is
 * granted. It loops a ringing sound; accept stops it and opens call2, decline stops it and shows
 * the interstitial handled by MainActivity's listener. Pause and resume are forwarded to
 * IronSource, and the sound is stopped on pause and released on destroy.
 */
package com.syleza.fkmbappe;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class calling2 extends AppCompatActivity {

    ImageButton acceptButton, declineButton;
    MediaPlayer ringtonePlayer;


    @Override
    public void onBackPressed() {
        ringtonePlayer.stop();
        Intent intent = new Intent(calling2.this,MainActivity.class);
        startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // A stopped MediaPlayer must be prepared again before playing, so after this the ringing
        // stays silent if the user comes back.
        ringtonePlayer.stop();
        IronSource.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ringtonePlayer.release();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling2);

        acceptButton = findViewById(R.id.c2_acc);
        declineButton = findViewById(R.id.c2_dec);

        // Created already prepared by MediaPlayer.create, so start can follow immediately, with
        // looping applied to the running playback.
        ringtonePlayer = MediaPlayer.create(this,R.raw.ring_video);
        ringtonePlayer.start();
        ringtonePlayer.setLooping(true);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtonePlayer.stop();
                // call2 opens the camera itself once its surface is ready, relying on the
                // permission checked before this screen was opened.
                Intent intent = new Intent(calling2.this, call2.class);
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
