package com.syleza.fkmbappe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that MainActivity's interstitial listener opens once an ad closes or fails to show.
 */
public class last extends AppCompatActivity {

    /**
     * Nothing is saved or restored, so a recreated screen shows the same layout again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last);
    }
}
