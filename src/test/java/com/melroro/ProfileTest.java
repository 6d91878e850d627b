package com.melroro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MineUserHomeActivity;
import com.melroro.utils.UserSaveUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The profile. */
public class ProfileTest extends AgainstServer {

    /** The profile screen, as a user opens it from the My tab. */
    static MineUserHomeActivity profile(LoginAndRegActivity activity) {
        tap(myTab(activity), R.id.user_edit);
        return next(activity, MineUserHomeActivity.class);
    }

    @Test
    public void profileShowsTheNickClearsTheCacheAndLogsOut() throws Exception {
        MineUserHomeActivity profile = profile(startAppAs("13800000004"));
        View screen = profile.getWindow().getDecorView();
        assertEquals("小王", ((TextView) screen.findViewById(R.id.mine_home_usernick)).getText().toString());

        File cached = new File(LoginAndRegActivity.voicePath, "cached");
        cached.createNewFile();
        assertTrue(cached.exists());
        tap(screen, R.id.linear_clear_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the cleared cache", () -> !cached.exists());
        assertEquals("清除成功", toast());

        tap(screen, R.id.linear_kill_process);
        assertNull(UserSaveUtils.loginData);
        assertEquals("", profile.getSharedPreferences("app_record", Context.MODE_PRIVATE).getString("phone", ""));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aCroppedHeadPictureIsUploadedAndBecomesTheIcon() throws Exception {
        server.user("13800000004").icon = server.host() + "files/banner/1.png";
        MineUserHomeActivity profile = profile(startAppAs("13800000004"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(profile.getWindow().getDecorView(), R.id.mine_home_head);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.head_choose_images);

        File photo = new File(profile.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity shadow = shadowOf(profile);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(crop.getData())
                .putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        ImageView head = (ImageView) profile.findViewById(R.id.mine_home_myhead);
        Drawable shown = head.getDrawable();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        assertSame(shown, head.getDrawable());

        await("the new icon", () -> server.user("13800000004").icon.startsWith("file:"));
        File stored = new File(Uri.parse(server.user("13800000004").icon).getPath());
        assertTrue(stored.getPath().startsWith(new File(profile.getFilesDir(), "voicenew/android/img").getPath()));
        File cropped = new File(Environment.getExternalStorageDirectory(), "yinpin/user_head_crop.jpg");
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Files.readAllBytes(stored.toPath()));
    }
}
