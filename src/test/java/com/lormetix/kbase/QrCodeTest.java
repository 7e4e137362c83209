/*
 * Exercises the QR flows. The scan tile opens the scanner, which is fed a synthetic NV21 preview
 * frame holding a code. It must open the result screen with the decoded text, vibrate and report
 * the ad point. The result screen copies its text and offers a link only for http(s) text. The
 * generate tile renders a 400-pixel code that ZXing must decode back to the input, and saves it
 * once storage is granted. fromHomeTile returns the tile's started intent, camera reads the
 * scanner view's private Camera, and nv21WithQr paints the code into a frame of the preview's
 * size.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lormetix.kbase.activity.MainActivityShiWuShiWu;
import com.lormetix.kbase.activity.QRCodeGenerateCodeActivityShiWu;
import com.lormetix.kbase.activity.ResultCodeActivityShiWu;
import com.lormetix.kbase.activity.ScanCodeActivityShiWu;
import com.lormetix.kbase.activity.WebActivityShiWu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** J7 QR scan, J8 scan result, J9 QR generate. */
public class QrCodeTest extends AppTestBase {

    /** J7: 扫一扫 tile → scanner; a preview frame with a QR code opens the result with its text. */
    @Test
    public void scanFromHomeTileOpensResult() throws Exception {
        Intent scan = fromHomeTile("扫一扫");
        assertEquals(ScanCodeActivityShiWu.class.getName(), scan.getComponent().getClassName());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = Robolectric.buildActivity(ScanCodeActivityShiWu.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // camera at 300 ms, spotting 200 ms later

        // The preview size comes from the opened camera, so the frame built below has the
        // dimensions the decoder reads.
        Camera camera = camera(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = "扫码结果 J7-scan";
        // invokePreviewCallback hands the frame over as if the camera had produced it. Decoding
        // finishes off the test thread, which is why the next line waits.
        shadowOf(camera).invokePreviewCallback(nv21WithQr(text, size.width, size.height));

        waitUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent result = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ResultCodeActivityShiWu.class.getName(), result.getComponent().getClassName());
        assertEquals(text, result.getStringExtra("result"));
        // A successful scan finishes the scanner after it starts the result screen.
        assertTrue(scanner.isFinishing());
        // The vibrator must have been run for 200 ms.
        assertEquals(200, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        waitUntil(() -> SERVER.requests().stream().anyMatch(r -> r.path().equals("/api/adPoint")
                && r.body().contains("\"click_type\":11")));
    }

    /** J7: retries after a camera open error stop while the scanner is left, and it opens again on return. */
    @Test
    public void openErrorRetriesStopWhileTheScannerIsLeft() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ScanCodeActivityShiWu> controller = Robolectric.buildActivity(ScanCodeActivityShiWu.class).setup();
        ScanCodeActivityShiWu scanner = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The open-error callback is invoked by hand. Any retries it schedules must not reopen the
        // camera once the scanner is paused and stopped, even after three seconds of clock.
        scanner.onScanQRCodeOpenCameraError();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A null camera field means no retry opened the camera while the scanner was in the
        // background.
        assertNull(camera(scanner));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Starting and resuming again, then waiting 600 ms, must open the camera anew.
        assertNotNull(camera(scanner));
    }

    /**
     * The camera field is private to the library's QRCodeView. It is read by reflection from the
     * view with id zxingview, and null means no camera is open.
     */
    private static Camera camera(Activity scanner) throws ReflectiveOperationException {
        Field field = QRCodeView.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(scanner.findViewById(R.id.zxingview));
    }

    /** J7 without camera permission: the explanation dialog, and 不允许 closes the scanner. */
    @Test
    public void scanWithoutPermissionAsksThenCloses() {
        // The camera permission is not granted, so building the scanner shows the explanation
        // dialog straight away.
        Activity scanner = Robolectric.buildActivity(ScanCodeActivityShiWu.class).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(dialog, "权限申请") != null);
        click(dialog, "不允许");
        assertTrue(scanner.isFinishing());
    }

    /** J8: the result shows the text, 复制 copies it, and an http(s) text opens as a link. */
    @Test
    public void resultCopiesAndOpensLink() {
        // An https URL with a query string checks that both the copied text and the link keep the
        // full address.
        String url = "https://example.org/a?b=1";
        Activity result = Robolectric.buildActivity(ResultCodeActivityShiWu.class,
                new Intent(app(), ResultCodeActivityShiWu.class).putExtra("result", url)).setup().get();
        assertTrue(find(root(result), url) != null);

        click(root(result), "复制");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // tv_url is shown here because the text starts with https.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_url).getVisibility());
        click(root(result), "打开链接");
        Intent web = shadowOf(result).getNextStartedActivity();
        assertEquals(WebActivityShiWu.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
    }

    /** J8: a text that is no http(s) address shows no link. */
    @Test
    public void resultHidesLinkForOtherText() {
        Activity result = Robolectric.buildActivity(ResultCodeActivityShiWu.class,
                new Intent(app(), ResultCodeActivityShiWu.class).putExtra("result", "www.example.org 你好")).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.tv_url).getVisibility());
    }

    /** J9: 生成 tile → text to a 400 px QR that decodes back; saved to the gallery with permission. */
    @Test
    public void generateFromHomeTileDecodesAndSaves() throws Exception {
        Intent generate = fromHomeTile("生成");
        assertEquals(QRCodeGenerateCodeActivityShiWu.class.getName(), generate.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(QRCodeGenerateCodeActivityShiWu.class, generate).setup().get();
        String text = "二维码内容 J9 generate";
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        click(root(screen), "生成");

        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        assertEquals(400, bitmap.getWidth());
        assertEquals(400, bitmap.getHeight());
        // Reading the ARGB pixels and decoding them with HybridBinarizer proves the image is a
        // real QR code, not just a 400×400 bitmap.
        int[] pixels = new int[400 * 400];
        bitmap.getPixels(pixels, 0, 400, 0, 0, 400, 400);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(400, 400, pixels)));
        // The UTF-8 hint lets the Chinese text round-trip unchanged.
        assertEquals(text, new QRCodeReader().decode(binary, Map.of(DecodeHintType.CHARACTER_SET, "UTF-8")).getText());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both storage permissions granted, saving succeeds without a prompt.
        click(root(screen), "保存到相册");
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    /** J9 refusals: a blank text makes no code; saving without storage permission asks first. */
    @Test
    public void generateRefusesBlankTextAndAsksForStorage() {
        Activity screen = Robolectric.buildActivity(QRCodeGenerateCodeActivityShiWu.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("   ");
        // Whitespace-only text counts as blank: it shows the toast and leaves the image view
        // without a drawable.
        click(root(screen), "生成");
        assertEquals("请输入二维码内容", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable());

        // Without storage permission, saving shows the explanation dialog instead, even though no
        // code was generated.
        click(root(screen), "保存到相册");
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "权限申请") != null);
    }

    /** Starts the main screen as after consent and taps a home tile; returns the intent it starts. */
    private static Intent fromHomeTile(String tile) {
        // Consent must be stored before the main screen starts. The looper is then idled so the
        // tiles exist before the click.
        consented();
        Activity main = Robolectric.buildActivity(MainActivityShiWuShiWu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(root(main), tile);
        return shadowOf(main).getNextStartedActivity();
    }

    /** A white NV21 frame with the text's QR code, 0.6 of the smaller side, centred. */
    private static byte[] nv21WithQr(String text, int width, int height) throws Exception {
        // The code is 60% of the smaller side. For a 640×480 preview that is (int)(480 × 0.6) =
        // 288 px.
        int side = (int) (Math.min(width, height) * 0.6);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 is a full-size Y plane followed by interleaved V/U at quarter resolution, so it
        // needs width × height × 3 / 2 bytes. For 640×480 that is 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luma is white everywhere, and 128 in the chroma plane is neutral, so the frame has no
        // colour.
        Arrays.fill(frame, 0, width * height, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // These are the centring offsets. For 640×480 with side 288, left is (640 − 288) / 2 = 176
        // and top is (480 − 288) / 2 = 96.
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only the Y plane is painted: each set module turns luma to 0 at its row-major
                // offset.
                if (matrix.get(x, y)) frame[(top + y) * width + left + x] = 0;
            }
        }
        return frame;
    }
}
