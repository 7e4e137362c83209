/*
 * Tests the album button on the home screen. A granted pick is compressed, recognised, shown in
 * the result dialog, saved to history and charged one free use. Without storage permission, an
 * explanation dialog and the system request come before the picker opens. With no free uses left,
 * a failed rewarded ad keeps the picker closed and is reported to the server.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.lormetix.kbase.activity.MainActivityShiWuShiWu;
import com.lormetix.kbase.appbean.RecognitionBean;
import com.lormetix.kbase.common.RecognitionHelper;
import com.lormetix.kbase.common.base.nav.MyLoading;
import com.lormetix.kbase.manager.AdSdkManager;
import com.lormetix.kbase.manager.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** J4: album recognition from the home 相册 button. */
public class AlbumRecognitionTest extends HomeTestBase {
    /**
     * Both storage permissions: granted up front by tests that skip the permission flow, and
     * expected as the exact request in the one that doesn't.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void pickedPhotoIsCompressedRecognisedShownAndSaved() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        MainActivityShiWuShiWu main = startHome();
        // Read before the pick so that the single use the recognition costs can be checked at the
        // end.
        int free = UserManager.INSTANCE.getFreeCount();
        click(root(main), "相册");
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // a photo whose best-quality JPEG is over 4 MB
        File picked = new File(app().getCacheDir(), "picked.jpg");
        // Random pixels at full quality keep the file above 4 << 20 bytes (4,194,304), so the app
        // has to compress it before sending.
        Files.write(picked.toPath(), jpeg(2000, 2000, 100));
        assertTrue(picked.length() > 4 << 20);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        String text = resultText();
        assertTrue(text, text.contains("类别：其他") && text.contains("2000×2000"));
        assertFalse(MyLoading.isShowing());
        // Exactly one compressed copy, non-empty and no larger than 4 << 20 bytes, shows that the
        // app wrote the image it sent under that size.
        File[] compressed = new File(app().getCacheDir(), "compressed_images").listFiles();
        assertEquals(1, compressed.length);
        assertTrue(compressed[0].length() > 0 && compressed[0].length() <= 4 << 20);
        List<RecognitionBean> history = RecognitionHelper.getAllHistory();
        assertEquals(1, history.size());
        // The saved entry holds the same text the dialog showed, and it is filed under type 3 for
        // this pick.
        assertEquals(text, history.get(0).getText());
        assertEquals(3, history.get(0).getType());
        assertEquals(free - 1, UserManager.INSTANCE.getFreeCount());
    }

    @Test
    public void withoutStoragePermissionExplainsThenTheGrantOpensThePicker() {
        MainActivityShiWuShiWu main = startHome();
        click(root(main), "相册");
        click(dialog("权限申请"), "允许");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(STORAGE), List.of(asked.requestedPermissions));
        shadowOf(app()).grantPermissions(STORAGE);
        // The test calls the result callback itself with both permissions granted, as the system
        // would after the user agrees.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void noFreeUsesLeftAsksToUnlockAndAFailedRewardedAdKeepsThePickerClosed() {
        shadowOf(app()).grantPermissions(STORAGE);
        MainActivityShiWuShiWu main = startHome();
        assertEquals(1, AdSdkManager.INSTANCE.getAdModel("rewarded_ad").getStatus());
        while (UserManager.INSTANCE.getFreeCount() > 0) UserManager.INSTANCE.useFreeCount();

        click(root(main), "相册");
        dialog("观看解锁广告继续免费使用该功能").findViewById(R.id.tv_agree).performClick();
        // A short idle lets the ad's failure reach the app so that its toast appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("奖励失败,请重新尝试", ShadowToast.getTextOfLatestToast());
        assertFalse(MyLoading.isShowing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        waitUntil(() -> SERVER.requests().stream().anyMatch(r -> r.path().equals("/api/adError") && r.body().contains("激励广告")));
    }
}
