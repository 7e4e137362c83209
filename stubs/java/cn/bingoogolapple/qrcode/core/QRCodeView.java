// Stand-in replacing the unavailable scanner library, written for this app: camera preview and frame handling.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Back-camera preview under a {@link ScanBoxView}. Frames are handled on one worker thread (frames
 * arriving while it is busy are dropped); the delegate is called on the main thread.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** Mean preview luma below this counts as dark. */
    static final int DARK_LUMA = 60;

    /** The open camera, or null. Package-private so that tests can reach it to feed frames. */
    Camera camera;
    private SurfaceTexture offscreen;
    private int frameWidth, frameHeight;
    private final SurfaceView surfaceView;
    private final ScanBoxView scanBoxView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean busy = new AtomicBoolean();
    private ExecutorService worker;
    private volatile Delegate delegate;
    private volatile boolean spotting, lastDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes a region of an NV21 frame on the worker thread; returns the text or null. */
    protected abstract String decode(byte[] nv21, int width, int height, int left, int top, int w, int h);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Opens the back camera and starts the preview (no-op if open); decoding waits for startSpotAndShowRect. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(); // the first back camera, or null if there is none
            try { // nice to have: a refusal here is no open error
                Camera.Parameters p = camera.getParameters();
                List<String> focus = p.getSupportedFocusModes();
                if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(p);
                }
                int rotation = getDisplay() == null ? 0 : getDisplay().getRotation() * 90;
                camera.setDisplayOrientation((450 - rotation) % 360); // back sensors are mounted at 90
            } catch (RuntimeException ignored) {
                // keep the camera's defaults
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            frameWidth = size.width;
            frameHeight = size.height;
            lastDark = false;
            if (worker == null) {
                worker = Executors.newSingleThreadExecutor();
            }
            camera.setPreviewCallback(this);
            setPreviewTarget();
            camera.startPreview();
        } catch (RuntimeException e) { // no camera, no permission, or busy
            stopCamera();
            Delegate d = delegate;
            if (d != null) {
                d.onScanQRCodeOpenCameraError();
            }
        }
    }

    /** The on-screen surface once it exists, else (before layout, and under tests) an off-screen texture. */
    private void setPreviewTarget() {
        SurfaceHolder holder = surfaceView.getHolder();
        try {
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                camera.setPreviewDisplay(holder);
            } else {
                offscreen = offscreen != null ? offscreen : new SurfaceTexture(10);
                camera.setPreviewTexture(offscreen);
            }
        } catch (Throwable ignored) {
            // frames may still arrive without a target
        }
    }

    public void startSpotAndShowRect() {
        spotting = true;
        scanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        spotting = false;
    }

    /** Stops decoding and the preview, releases the camera and hides the scan box. */
    public void stopCamera() {
        spotting = false;
        scanBoxView.setVisibility(GONE);
        Camera c = camera;
        camera = null;
        try {
            if (c != null) {
                c.setPreviewCallback(null);
                c.stopPreview();
            }
        } catch (RuntimeException ignored) {
            // released below anyway
        }
        try {
            if (c != null) {
                c.release();
            }
            if (offscreen != null) {
                offscreen.release();
            }
        } catch (Throwable ignored) {
            // nothing more to free
        }
        offscreen = null;
    }

    public void closeFlashlight() {
        try {
            Camera.Parameters p = camera.getParameters();
            List<String> modes = p.getSupportedFlashModes();
            if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(p);
            }
        } catch (RuntimeException ignored) {
            // no camera or no torch
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
        mainHandler.removeCallbacksAndMessages(null);
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera c) {
        int w = frameWidth, h = frameHeight;
        boolean decode = spotting, boxOnly = scanBoxView.isOnlyDecodeScanBoxArea();
        ExecutorService ex = worker;
        if (data == null || ex == null || data.length < w * h || !busy.compareAndSet(false, true)) {
            return;
        }
        try {
            ex.execute(() -> {
                try {
                    handleFrame(data, w, h, decode, boxOnly);
                } finally {
                    busy.set(false);
                }
            });
        } catch (RuntimeException rejected) {
            busy.set(false);
        }
    }

    private void handleFrame(byte[] data, int w, int h, boolean decode, boolean boxOnly) {
        long sum = 0, count = 0;
        for (int i = 0; i < w * h; i += 7, count++) {
            sum += data[i] & 0xff;
        }
        boolean dark = sum < DARK_LUMA * count;
        if (dark != lastDark) {
            lastDark = dark;
            mainHandler.post(() -> {
                Delegate d = delegate;
                if (d != null) {
                    d.onCameraAmbientBrightnessChanged(dark);
                }
            });
        }
        int side = (int) (Math.min(w, h) * ScanBoxView.BOX_FRACTION); // the box, centred as on screen
        String text = !decode ? null : boxOnly ? decode(data, w, h, (w - side) / 2, (h - side) / 2, side, side)
                : decode(data, w, h, 0, 0, w, h);
        if (text != null) {
            mainHandler.post(() -> {
                Delegate d = delegate;
                if (d != null && spotting) {
                    d.onScanQRCodeSuccess(text);
                }
            });
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) { // the preview started off-screen: move it on screen
            try {
                camera.stopPreview();
                setPreviewTarget();
                camera.startPreview();
            } catch (RuntimeException ignored) {
                // stopCamera cleans up
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
