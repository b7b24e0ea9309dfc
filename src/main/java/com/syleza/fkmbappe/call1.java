/*
 * Audio call screen: starts a chronometer and plays a bundled voice clip as soon as it is created.
 * The hang-up button stops the clip and shows the interstitial, whose close or failure is handled
 * by the listener set in MainActivity. speaker, mute, bluetooth and vol_max take a View so they
 * can serve as click handlers; only speaker changes playback, by toggling the player volume.
 */
package com.syleza.fkmbappe;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class call1  extends AppCompatActivity  {


    /**
     * 1 means on; mute flips it between 1 and 0 and the toast text follows it.
     */
    int microphoneOn = 1;
    /**
     * 0 means the speaker is audible; speaker flips it between 0 and 1.
     */
    int speakerOff = 0;

    MediaPlayer voicePlayer;
    private Chronometer mChronometer;
    private ImageButton cut;

    @Override
    public void onBackPressed() {
        voicePlayer.stop();
        Intent intent = new Intent(call1.this,MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call1);

        mChronometer = findViewById(R.id.chronometer);
        mChronometer.start();

        // MediaPlayer.create returns an already prepared player, so start can follow directly.
        voicePlayer = MediaPlayer.create(this,R.raw.sanvoicclus);
        voicePlayer.start();


        cut = findViewById(R.id.c1_cut);

        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voicePlayer.stop();

                // Placement name passed to the SDK; after the ad, MainActivity's listener starts
                // the next screen.
                IronSource.showInterstitial("DefaultInterstitial");


            }
        });


    }




    public void speaker(View view) {
        String msg = "Speaker ON";
        // For example, the first tap sets speakerOff to 1 and the volume to 0,0 (silent); the
        // second sets it back to 0 and the volume to 1,1 (full).
        if(speakerOff==0){
            speakerOff = 1;
            voicePlayer.setVolume(0,0);
            msg = "Speaker OFF";
        }else{
            speakerOff = 0;
            voicePlayer.setVolume(1,1);
            msg = "Speaker ON";
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    public void mute(View view) {
        String msg = "Microphone ON";
        if(microphoneOn==1){
            microphoneOn = 0;
            msg="Microphone OFF";
        }else{
            microphoneOn = 1;
            msg="Microphone ON";
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void bluetooth(View view) {
        Toast.makeText(this, "No devices detected", Toast.LENGTH_SHORT).show();
    }



    public void vol_max(View view) {
        Toast.makeText(this, "Volume max", Toast.LENGTH_SHORT).show();

    }

    /**
     * Stops playback when the screen leaves the foreground; a stopped MediaPlayer must be prepared
     * again before it can play, so the clip does not resume on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        voicePlayer.stop();
    }

    /**
     * Releases the player's native resources; voicePlayer must not be used after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        voicePlayer.release();
    }

}
