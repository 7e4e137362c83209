package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lormetix.kbase.activity.CameraImageActivityShiWuShiWu;
import com.lormetix.kbase.activity.MainActivityShiWuShiWu;
import com.lormetix.kbase.common.utils.RecognitionResultDialog;
import com.lormetix.kbase.common.utils.RequestHelper;
import com.lormetix.kbase.manager.AdSdkManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;

/** The home screen as a later start opens it, and the photos the recognition tests feed it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HomeTestBase extends AppTestBase {
    /**
     * FileProvider keeps its roots in a static cache, made from the first test's cache dir; each
     * test has its own, as an installed app's stays the same.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * A later start after consent, as the splash's goMain opens Main (nothing cached yet from an
     * earlier test); returns once the recognition config and the ad list (with appConfig) are in.
     */
    protected static MainActivityShiWuShiWu startHome() {
        consented();
        RequestHelper.configBean = null;
        AdSdkManager.INSTANCE.setAdModelList(null);
        AdSdkManager.INSTANCE.initSDK(app());
        MainActivityShiWuShiWu main = Robolectric.buildActivity(MainActivityShiWuShiWu.class).setup().get();
        waitUntil(() -> RequestHelper.configBean != null && AdSdkManager.INSTANCE.getAdModel("rewarded_ad") != null);
        return main;
    }

    protected static <T extends Fragment> T fragment(MainActivityShiWuShiWu main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A JPEG of random pixels, so that it does not compress away. */
    protected static byte[] jpeg(int width, int height, int quality) {
        int[] pixels = new int[width * height];
        Random random = new Random(width * 31L + height);
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, out));
        return out.toByteArray();
    }

    /** Opens the camera screen as a tile does and answers its capture intent, writing the photo (if any) where it asked. */
    protected static CameraImageActivityShiWuShiWu takePhoto(Intent open, int resultCode, byte[] photo) throws IOException {
        CameraImageActivityShiWuShiWu camera = Robolectric.buildActivity(CameraImageActivityShiWuShiWu.class, open).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        if (photo != null) {
            try (OutputStream out = app().getContentResolver().openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(photo);
            }
        }
        shadowOf(camera).receiveResult(capture.intent, resultCode, null);
        return camera;
    }

    protected static CameraImageActivityShiWuShiWu takePhoto(Intent open) throws IOException {
        return takePhoto(open, Activity.RESULT_OK, jpeg(320, 240, 90));
    }

    protected static Intent cameraIntent(int pageType) {
        return new Intent(app(), CameraImageActivityShiWuShiWu.class).putExtra("pageType", pageType);
    }

    /** Waits for the recognition result dialog and returns its text. */
    protected static String resultText() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RecognitionResultDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_description)).getText().toString();
    }

    protected static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The chat request, sent to that path with the config's model. */
    protected static void assertChat(String path, String model) {
        assertTrue(request(path).body().contains("\"model\":\"" + model + "\""));
    }

    /** The showing dialog's views, checked to carry that title. */
    protected static View dialog(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull("dialog " + title, find(root, title));
        return root;
    }
}
