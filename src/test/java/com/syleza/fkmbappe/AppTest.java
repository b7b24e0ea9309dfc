/*
 * Drives the app's screens under Robolectric and asserts which screen each action starts, what
 * toasts show and what state the media players, camera and banner reach. startMain registers the
 * raw media so the shadow player can prepare it, runs Splash for five seconds of clock, then opens
 * MainActivity. next pops the next started intent's class name from a queue shared by all
 * activities, so each test sees only the starts it caused. clickText clicks a control by its text
 * and returns the toast that follows.
 */
package com.syleza.fkmbappe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.syleza.fkmbappe.utlis.IronSourceAds;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Each screen as a user reaches it: from the launcher's Splash through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * A raw resource's id appended to this gives the URI the screens are expected to play.
     */
    private static final String RAW = "android.resource://com.syleza.fkmbappe/";
    private MainActivity main;

    @Before
    public void startMain() {
        for (int raw : new int[] {R.raw.ringtone, R.raw.ring_video, R.raw.sanvoicclus}) {
            // Each raw clip gets a 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RAW + raw), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        open(Splash.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main = open(MainActivity.class);
        // Discards the MainActivity start that Splash queued.
        next();
    }

    private static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup runs the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String clickText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // The first view whose text contains the given text, ignoring case, is clicked.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void launcherSplashOpensMainAfterFiveSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syleza.fkmbappe");
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(Splash.class, launch).setup();
        // At 4.9 s nothing has started; the next 100 ms reaches five seconds and MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void mainReplacesTheBannerIgnoresBackAndOpensVoiceCall() {
        View earlier = IronSourceAds.banner;
        main = open(MainActivity.class);
        // Opening MainActivity again detaches the banner from the earlier one and puts a new
        // banner first in banner_main.
        assertNull(earlier.getParent());
        assertEquals(IronSourceAds.banner, ((ViewGroup) main.findViewById(R.id.banner_main)).getChildAt(0));
        // A nonzero minimum height shows the banner was loaded.
        assertTrue(IronSourceAds.banner.getMinimumHeight() > 0);

        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertNull(next());
        click(main, R.id.call1_btn);
        assertEquals(calling1.class.getName(), next());
    }

    @Test
    public void videoCallNeedsTheCamera() {
        click(main, R.id.call2_btn);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The permission request appears as a started intent and is popped here so later next()
        // calls see only screen starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(main).getNextStartedActivity().getAction());

        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Camera  permission needed", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An empty result, as when the dialog is dismissed, is treated like a denial.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[0]);
        assertEquals("Camera  permission needed", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(calling2.class.getName(), next());

        // With the permission already held, the button starts calling2 with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.call2_btn);
        assertEquals(calling2.class.getName(), next());
    }

    @Test
    public void voiceCallRingsUntilAnsweredDeclinedOrLeft() {
        calling1 ringing = open(calling1.class);
        assertTrue(ringing.ringtonePlayer.isPlaying() && ringing.ringtonePlayer.isLooping());
        click(ringing, R.id.c1_acc);
        assertFalse(ringing.ringtonePlayer.isPlaying());
        assertEquals(call1.class.getName(), next());

        ringing = open(calling1.class);
        click(ringing, R.id.c1_dec);
        assertFalse(ringing.ringtonePlayer.isPlaying());
        assertEquals(last.class.getName(), next());

        // A controller is kept so this screen can be destroyed after leaving with back.
        ActivityController<calling1> left = Robolectric.buildActivity(calling1.class).setup();
        left.get().onBackPressed();
        assertFalse(left.get().ringtonePlayer.isPlaying());
        assertEquals(MainActivity.class.getName(), next());
        left.pause().stop().destroy();
        // Destroying the screen releases its player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left.get().ringtonePlayer).getState());
    }

    @Test
    public void voiceCallRunsItsControlsAndEnds() {
        call1 call = open(call1.class);
        // The chronometer has no public started flag, so the framework's private field is read.
        assertTrue(ReflectionHelpers.<Boolean>getField(call.findViewById(R.id.chronometer), "mStarted"));
        ShadowMediaPlayer player = shadowOf(call.voicePlayer);
        assertTrue(call.voicePlayer.isPlaying());

        assertEquals("Speaker OFF", clickText(call, "Speaker"));
        // Speaker off sets both volumes to 0; on restores them to 1 each, sum 2.
        assertEquals(0, player.getLeftVolume() + player.getRightVolume(), 0);
        assertEquals("Speaker ON", clickText(call, "Speaker"));
        assertEquals(2, player.getLeftVolume() + player.getRightVolume(), 0);
        assertEquals("Microphone OFF", clickText(call, "Mute"));
        assertEquals("Microphone ON", clickText(call, "Mute"));
        // These two controls only show a toast.
        assertEquals("No devices detected", clickText(call, "Bluetooth"));
        assertEquals("Volume max", clickText(call, "Volume max"));

        click(call, R.id.c1_cut);
        assertFalse(call.voicePlayer.isPlaying());
        assertEquals(last.class.getName(), next());

        ActivityController<call1> left = Robolectric.buildActivity(call1.class).setup();
        left.get().onBackPressed();
        assertEquals(MainActivity.class.getName(), next());
        left.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left.get().voicePlayer).getState());
    }

    @Test
    public void videoCallRingsUntilAnsweredOrDeclined() {
        calling2 ringing = open(calling2.class);
        assertTrue(ringing.ringtonePlayer.isPlaying() && ringing.ringtonePlayer.isLooping());
        click(ringing, R.id.c2_acc);
        assertFalse(ringing.ringtonePlayer.isPlaying());
        assertEquals(call2.class.getName(), next());

        ActivityController<calling2> left = Robolectric.buildActivity(calling2.class).setup();
        click(left.get(), R.id.c2_dec);
        assertEquals(last.class.getName(), next());
        left.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left.get().ringtonePlayer).getState());
    }

    @Test
    public void videoCallPlaysPreviewsTheFrontCameraAndEnds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call2 call = open(call2.class);
        VideoView video = call.findViewById(R.id.video);
        assertEquals(RAW + R.raw.sanvidclus, shadowOf(video).getVideoURIString());

        // surfaceChanged with a null holder and a 120×160 surface sets up the camera.
        call.surfaceChanged(null, 0, 120, 160);
        Camera camera = call.mCamera;
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        // The shadow's camera offers 320x240 and 640x480.
        assertEquals(640, camera.getParameters().getPreviewSize().width);
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertTrue(shadowOf(camera).isPreviewing());

        click(call, R.id.c2_cut);
        assertFalse(shadowOf(camera).isPreviewing());
        assertEquals(last.class.getName(), next());
        // After the call ends, a later surface change releases the earlier camera.
        call.surfaceChanged(null, 0, 120, 160);
        assertTrue(shadowOf(camera).isReleased());
        call.onBackPressed();
        assertFalse(shadowOf(call.mCamera).isPreviewing());
        assertEquals(MainActivity.class.getName(), next());

        camera = call.mCamera;
        // surfaceDestroyed releases the current camera and clears mCamera.
        call.surfaceDestroyed(null);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(call.mCamera);
    }

    @Test
    public void lastShows() {
        Activity screen = open(last.class);
        // The content frame holds just the layout last sets.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        assertTrue(screen.getWindow().getDecorView().isShown());
    }
}
