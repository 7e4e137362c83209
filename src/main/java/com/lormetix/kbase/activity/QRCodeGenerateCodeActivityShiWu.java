/*
 * Turns typed text into a QR-code bitmap and can save that bitmap to the photo album once storage
 * permission is held. The generate button trims the input, builds the bitmap with QRCodeUtils at
 * size 400, shows it and posts an event. The save control inserts the bitmap through MediaStore
 * when read and write storage permissions are held; otherwise a tips dialog lets the user request
 * them. Permission results go to EasyPermissions, which calls onPermissionsGranted or
 * onPermissionsDenied; a grant only posts an event, so saving needs another tap, and a denial
 * offers the app's settings page.
 */
package com.lormetix.kbase.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.lormetix.kbase.R;
import com.lormetix.kbase.common.QRCodeUtils;
import com.lormetix.kbase.common.base.BaseActivityShiWu;
import com.lormetix.kbase.common.base.dialog.TipsDialogShiWu;
import com.lormetix.kbase.manager.UserManager;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 二维码生成页面
 *
 */
public class QRCodeGenerateCodeActivityShiWu extends BaseActivityShiWu implements EasyPermissions.PermissionCallbacks {

    private EditText etContent;  // 输入框
    private Button btnGenerate; // 生成按钮
    private ImageView ivQRCode; // 二维码显示
    /**
     * Stays null until a generation succeeds, and is replaced on each generation; saving does
     * nothing while it is null.
     */
    private Bitmap qrCodeBitmap; // 生成的二维码图片
    private TipsDialogShiWu tipsDialogShiWu;
    public static final String SINGLE_SAVE = "你还没有开启存储权限，开启后即可保存图片到相册中";
    /**
     * Bound to the same view id as etContent, so both fields refer to one view.
     */
    private EditText et_content;
    private TextView title;
    private TextView tv_copy;
    /**
     * Null when the launching intent carries no pageType extra.
     */
    private String pageType;
    //申请权限
    private final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_generate);

        initViews();
        // 设置二维码生成按钮
        setListeners();
    }

    private void initViews() {
        // 初始化控件
        etContent = findViewById(R.id.et_content);
        title = findViewById(R.id.title);
        tv_copy = findViewById(R.id.tv_copy);
        et_content = findViewById(R.id.et_content);
        btnGenerate = findViewById(R.id.btn_generate);
        ivQRCode = findViewById(R.id.iv_qr_code);
        pageType = getIntent().getStringExtra("pageType");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Despite its id, tv_copy starts the save-to-album flow.
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQRCodeToAlbum();
            }
        });
    }

    private void saveQRCodeToAlbum() {
        // Both the read and the write storage permission must be held to take the save branch.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Permissions are granted, save the bitmap
            if (qrCodeBitmap != null) {
                // insertImage returns the new image's URI string, or null on failure; the
                // timestamp in the title gives repeated saves distinct names.
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), qrCodeBitmap, "QRCode_" + System.currentTimeMillis(), "Generated QR Code");
                if (uri != null) {
                    Toast.makeText(this, "二维码已保存到相册", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            tipsDialogShiWu = new TipsDialogShiWu(this)
                    .builder()
                    .setTitle("权限申请")
                    .setMsg(SINGLE_SAVE)
                    .setRightButton("允许", v -> {
                        // Request code 800; EasyPermissions reports the outcome through the
                        // callbacks further down.
                        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, PERMISSIONS_REQUEST_STORAGE, permissions)
                                .build());
                    })
                    .setLeftButton("不允许", v -> {
                        // The lambda runs only after the dialog has been assigned to the field, so
                        // the field is set by then.
                        tipsDialogShiWu.cancel();
                    });
            tipsDialogShiWu.show();
        }
    }

    private void setListeners() {
        btnGenerate.setOnClickListener(v -> generateQRCode());
    }

    // 生成二维码
    private void generateQRCode() {
        // Trimming makes whitespace-only input count as empty.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // 使用工具类生成二维码
        qrCodeBitmap = QRCodeUtils.createQRCode(content, 400);
        // 显示二维码
        if (qrCodeBitmap != null) {
            // A null bitmap from QRCodeUtils is treated as a failed generation.
            ivQRCode.setImageBitmap(qrCodeBitmap);
            // The event is posted only when generation succeeds.
            UserManager.INSTANCE.postAdPoint("二维码",13,"二维码生成成功");
            Toast.makeText(this, "二维码生成成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "二维码生成失败", Toast.LENGTH_SHORT).show();
        }
    }

    //存储权限请求码
    private static final int PERMISSIONS_REQUEST_STORAGE = 800;

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only posts an event; the image is saved once the user taps save again.
        UserManager.INSTANCE.postAdPoint("权限",12,"二维码生成相册");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The negative button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("权限被禁用")
                .setMessage("请在设置中手动开启权限")
                .setPositiveButton("去设置", (dialog, which) -> openAppSettings())
                .setNegativeButton("取消", null)
                .show();

    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
}
