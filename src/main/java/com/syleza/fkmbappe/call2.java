/*
 * Video call screen: plays a bundled video in a VideoView and overlays a front-camera preview in a
 * SurfaceView stacked above it. The camera is opened in surfaceChanged once the surface has its
 * size and CAMERA permission is granted, and released in surfaceDestroyed, so mCamera holds an
 * open camera only between those two callbacks. The hang-up button stops the preview and shows the
 * interstitial handled by MainActivity's listener.
 */
package com.syleza.fkmbappe;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ironsource.mediationsdk.IronSource;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class call2 extends AppCompatActivity implements SurfaceHolder.Callback {


    private SurfaceHolder surfaceHolder;
    /**
     * Set in surfaceChanged and cleared in surfaceDestroyed; it stays null when the permission is
     * not granted.
     */
    public Camera mCamera;
    /**
     * Either 0 or 1, from Random.nextInt(2).
     */
    public int varvid;

    @Override
    public void onBackPressed() {
        mCamera.stopPreview();
        Intent intent = new Intent(call2.this,MainActivity.class);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call2);

        Random random = new Random();
        varvid = random.nextInt(2);

        VideoView videoView = findViewById(R.id.video);
        SurfaceView surfaceView = findViewById(R.id.surfaceview);

        if (varvid==1)
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sanvidclus));
        else if (varvid==0)
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sanvidclus));
        videoView.start();


        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS is deprecated and ignored on newer platforms, where the type
        // is set automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        videoView.setZOrderOnTop(false);
        // VideoView is itself a SurfaceView, so the preview surface is explicitly put on top and
        // the video kept below to fix which one is drawn over the other.
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);


        ImageButton cut = findViewById(R.id.c2_cut);
        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCamera.stopPreview();
                IronSource.showInterstitial("DefaultInterstitial");
            }
        });

    }

    /**
     * Nothing is done here; the camera waits for surfaceChanged, which delivers the final size.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED) {
            // A repeated change opens the camera again, so the earlier handle is released first.
            if(mCamera != null) {
                mCamera.release();
            }
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);

            Camera.Parameters param = mCamera.getParameters();

            // Pick the largest supported preview size
            List<Camera.Size> sizes = mCamera.getParameters().getSupportedPreviewSizes();
            Camera.Size mSize = sizes.get(0);
            // For example, among 640x480 (307200 pixels) and 1280x720 (921600 pixels) the loop
            // keeps 1280x720; on equal pixel counts the earlier entry stays because the comparison
            // is strict.
            for(int j=1;j<sizes.size();j++) {
                if((sizes.get(j).width*sizes.get(j).height)>(mSize.width*mSize.height)) {
                    mSize = sizes.get(j);
                }
            }

            param.setPreviewSize(mSize.width, mSize.height);
            // Rotates only the displayed preview by 90 degrees clockwise; preview frame data is
            // not rotated.
            mCamera.setDisplayOrientation(90);
            // Parameters are applied before startPreview so the chosen preview size takes effect.
            mCamera.setParameters(param);

            // If attaching the surface fails, the error is only printed and startPreview is still
            // called.
            try {
                mCamera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCamera.startPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mCamera.stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops and releases the camera before the surface goes away, and clears the field so the next
     * surfaceChanged opens a fresh one.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }


}
