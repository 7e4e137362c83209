/*
 * Runs a QR and barcode scan screen. On each resume it checks camera permission: without it the
 * scanner view is hidden and, on the first resume only, an explanation dialog leads to the
 * EasyPermissions request, whose result comes back through onPermissionsGranted or
 * onPermissionsDenied. With permission, a delayed startCamera opens the preview, then starts
 * recognition. The first decoded result vibrates, is reported through UserManager, closes this
 * screen and opens ResultCodeActivityShiWu with the text. One main-thread handler carries every
 * delayed start and retry, and onStop clears it.
 */
package com.lormetix.kbase.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lormetix.kbase.R;
import com.lormetix.kbase.common.base.BaseActivityShiWu;
import com.lormetix.kbase.common.base.dialog.TipsDialogShiWu;
import com.lormetix.kbase.manager.UserManager;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 扫一扫界面
 */
public class ScanCodeActivityShiWu extends BaseActivityShiWu implements QRCodeView.Delegate,
        EasyPermissions.PermissionCallbacks{


    /**
     * Message shown in the explanation dialog that comes before the system camera permission
     * prompt.
     */
    public static final String SINGLE_Camera = "你还没有开启相机权限，开启后即可拍照等功能";

    private ZXingView mZXingView;
    private String pageType;
    private TipsDialogShiWu tipsDialogShiWu;
    private TextView title;

    /**
     * Request code passed in the PermissionRequest; EasyPermissions hands it back to the granted
     * and denied callbacks.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 800; // 相机权限请求

    // 应用运行时，需要用户授权
    private String[] permissionsCamera = {Manifest.permission.CAMERA};

    /**
     * Bound to the main looper so every delayed runnable touches views on the UI thread; onStop
     * and onDestroy remove all of its pending callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true only once recognition has started, and cleared by the first successful decode, so
     * later decode callbacks from the same session are ignored.
     */
    private boolean isScanning = false;

    /**
     * Limits the explanation dialog to the first resume without permission; later resumes, such as
     * coming back from settings still without permission, only keep the scanner hidden.
     */
    private boolean isFirstLoad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        mZXingView = findViewById(R.id.zxingview);
        // Routes decode results, brightness changes and camera-open errors to the callbacks of
        // this activity.
        mZXingView.setDelegate(this);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pageType = getIntent().getStringExtra("pageType");

        mZXingView.getScanBoxView().setTipText("将二维码放入框内，即可自动扫描");




        // 设置相机辅助包名
        try {
            // Any exception from setting the property is swallowed so setup still finishes.
            System.setProperty("camera.aux.packagelist", getPackageName());
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume because the user may grant or revoke the permission in system
        // settings while the screen is in the background.
        if (!EasyPermissions.hasPermissions(this, permissionsCamera)) {
            mZXingView.setVisibility(View.GONE);
            if(isFirstLoad){
                isFirstLoad = false;
                //相机权限
                requestPermission();
            }
        } else {
            mZXingView.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCamera();
                }
            }, 300); // 延迟300ms启动相机
        }
    }

    /**
     * 相机权限
     */
    private void requestPermission() {
        // The allow button starts the real system request; the deny button closes the dialog and
        // the whole scan screen.
        tipsDialogShiWu = new TipsDialogShiWu(this).builder()
                .setTitle("权限申请")
                .setMsg(SINGLE_Camera)
                .setRightButton("允许", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPermissions.requestPermissions(
                                new PermissionRequest.Builder(ScanCodeActivityShiWu.this, PERMISSIONS_REQUEST_CAMERA, permissionsCamera)
                                        .build());
                    }
                }).setLeftButton("不允许", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipsDialogShiWu.cancel();
                        finish();
                    }
                });
        tipsDialogShiWu.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without camera permission the start waits for onPermissionsGranted.
        if (!EasyPermissions.hasPermissions(this, permissionsCamera)) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCamera();
            }
        }, 300); // 延迟300ms启动相机
    }

    /**
     * 启动相机的方法
     */
    private void startCamera() {
        try {
            // The preview opens first, and recognition starts 200 ms later in the posted runnable;
            // if opening throws, the error path below schedules another attempt.
            mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
            mZXingView.setType(BarcodeType.ALL, null); // 扫码所有类型
            // 延迟200ms开始扫描
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mZXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                    // Decoding is limited to the visible scan box, so codes elsewhere in the
                    // preview are not picked up.
                    mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
                    isScanning = true;
                }
            }, 200);

        } catch (Exception e) {
            // Reuses the library's camera-error callback, so a thrown start and a reported open
            // failure follow the same retry path.
            onScanQRCodeOpenCameraError();
        }
    }

    @Override
    protected void onStop() {
        // Pending starts and retries are dropped; onStart posts a fresh camera start when the
        // screen is shown again.
        handler.removeCallbacksAndMessages(null);
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view and drops any runnable still queued.
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // 防重复扫描
        if (!isScanning) {
            return;
        }
        // Cleared before any other work, so a second decode arriving while the screen closes
        // returns at the check above.
        isScanning = false;
        Log.d("result=====", result);
        vibrate();
        // Reports the raw decoded text through UserManager before the screen closes.
        UserManager.INSTANCE.postAdPoint("二维码识别", 11, result);

        // 停止扫描
        mZXingView.closeFlashlight();
        mZXingView.stopSpot();
        // finish only marks this screen to close, so the lines below still run and the result page
        // replaces the scanner.
        finish();

        // 跳转到结果页面
        Intent intent = new Intent(ScanCodeActivityShiWu.this, ResultCodeActivityShiWu.class);
        intent.putExtra("result", result);
        startActivity(intent);

    }

    // 识别成功震动提示
    private void vibrate() {
        try {
            // A missing or failing vibrator is caught here, so it never stops the result flow.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                // 震动200毫秒
                vibrator.vibrate(200);
            }
        } catch (Exception e) {
            // 忽略震动异常
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // When it is dark the hint is appended once. When it is light again, the text is cut where
        // the hint begins. Because the hint is always appended at the end, a tip "A" that became
        // "A" plus the hint goes back to exactly "A".
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // 延迟重试
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mZXingView.stopCamera();
                    // 延迟500ms重试
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCamera();
                        }
                    }, 500);
                } catch (Exception e) {
                    // 忽略异常
                }

            }
        }, 1000); // 延迟1秒重试
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Shows the scanner again, since onResume hid it while permission was missing.
        mZXingView.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserManager.INSTANCE.postAdPoint("权限", 10, "二维码相机");
                startCamera();
            }
        }, 300); // 延迟300ms启动相机
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Cancel only closes this dialog and leaves the scanner hidden. After a visit to settings,
        // onResume checks again and starts the camera if permission is now held.
        tipsDialogShiWu = new TipsDialogShiWu(this).builder()
                .setTitle("权限设置")
                .setMsg("相机权限未开启，无法使用扫码功能，请前往设置页面手动开启权限")
                .setRightButton("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the details page for this app in system settings, addressed by a
                        // package: URI.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipsDialogShiWu.cancel();
                    }
                });
        tipsDialogShiWu.show();
    }
}
