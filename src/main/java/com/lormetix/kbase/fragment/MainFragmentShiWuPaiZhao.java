/*
 * Builds the photo recognition home screen. Four category tiles and a camera button open a camera
 * screen for a category, and an album button picks an image, compresses it and passes it to the
 * upload helper; two more buttons open QR scanning and QR generation. Camera and album entry first
 * check runtime permissions through EasyPermissions: they show an explanatory dialog, or, once a
 * saved refusal flag is set, a dialog that leads to the app settings page. Granted results come
 * back through onPermissionsGranted, which resumes the same action. The album path is also gated
 * by a free-use count and a rewarded ad, whose listener set in onCreate reopens the album, while
 * the field commentType carries the chosen category from a click to jumpPage or to the upload.
 */
package com.lormetix.kbase.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.kbase.R;
import com.lormetix.kbase.activity.CameraImageActivityShiWuShiWu;
import com.lormetix.kbase.activity.QRCodeGenerateCodeActivityShiWu;
import com.lormetix.kbase.activity.ScanCodeActivityShiWu;
import com.lormetix.kbase.adaptersw.CommentListAdapterShiWu;
import com.lormetix.kbase.adaptersw.DetailAdapter;
import com.lormetix.kbase.common.UpLoadImageHelper;
import com.lormetix.kbase.common.base.BaseFragmentShiWu;
import com.lormetix.kbase.common.base.dialog.TipsDialogShiWu;
import com.lormetix.kbase.common.base.nav.MyLoading;
import com.lormetix.kbase.common.constants.NormalConstants;
import com.lormetix.kbase.common.utils.SharedPreferencesUtil;
import com.lormetix.kbase.listenerapp.BackListenerShiWu;
import com.lormetix.kbase.manager.AdListModel;
import com.lormetix.kbase.manager.AdSdkManager;
import com.lormetix.kbase.manager.UserManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult arrive in onPermissionsGranted and onPermissionsDenied.
 */
public class MainFragmentShiWuPaiZhao extends BaseFragmentShiWu implements EasyPermissions.PermissionCallbacks {


    private LinearLayout l_dw, l_zw, l_hb, l_qt;
    private RelativeLayout r_pz, r_xc, r_qr, r_qg;
    private RecyclerView rv;

    private CommentListAdapterShiWu commentListAdapterShiWu;
    private List<String> tNameList = new ArrayList<>();
    private List<Integer> imgList = new ArrayList<>();
    /**
     * Shared by both permission dialogs of goPhoto and goXiangce; it is a field so each dialog's
     * own button handlers can cancel it, and it always points at the dialog built most recently.
     */
    private TipsDialogShiWu tipsDialogShiWu;
    /**
     * The listeners inside its builder chain read this field, which works because the assignment
     * finishes before any button can be clicked.
     */
    private TipsDialogShiWu tipsAdDialog;

    /**
     * Checked in goPhoto and requested there with request code PHOTO_PICKED_WITH_DATA.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Serves two roles: the request code for the album pick activity and the request code for the
     * camera permission request. These return through different callbacks (onActivityResult and
     * onPermissionsGranted), so the shared value does not collide.
     */
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    public static final String SINGLE_SAVE = "您还没有开启相机权限，开启后即可使用拍照功能";
    /**
     * Request code for the storage permission request in goXiangce; onPermissionsGranted maps it
     * to opening the album.
     */
    private final int PHOTO_PICKED_WITH_DATA_REQUEST_CODE = 3020;
    private final int PHOTO_PICKED_WITH_DATA_REQUEST_CODE_SAVE = PHOTO_PICKED_WITH_DATA;
    /**
     * Checked and requested by goXiangce before the album can be opened.
     */
    private final String[] permissions_save = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String storage_SAVE = "您还没有开启存储权限，开启后即可使用相册中的图片用于识别功能";
    /**
     * Category picked by the last tile click: 0 animal, 1 plant, 2 currency, 3 other, matching the
     * labels posted in jumpPage. It is a field because the permission callback may run jumpPage
     * later, reading the value set at click time.
     */
    private int commentType = 0;
    private List<String> kpList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener pays out the album reward: goXiangce starts showRewardAd, and this callback
        // decides whether the user may pick a picture.
        setAdListener(new AdListener() {
            @Override
            public void onAdEnded(AdListModel ad) {
                // The Handler is created on the thread running onCreate, the main thread, so the
                // 100 ms delayed action runs on the UI thread and can show a toast or start an
                // activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null ad or a reward status of false means no reward, so a toast asks
                        // the user to try again and the album is not opened.
                        if (ad != null && ad.getRewardStatus()) {
                            // Resets the free-use count that goXiangce compares with zero, then
                            // opens the album directly without repeating the permission or ad
                            // checks.
                            UserManager.INSTANCE.resetFreeCount();
                            getPictureFromPhoto();
                        } else {
                            Toast.makeText(getContext(), "奖励失败,请重新尝试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 100);
            }

            @Override
            public void onAdShowed(AdListModel ad) {
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_paizhaoshiwu, container, false);
        int statusBarHeight = NormalConstants.INSTANCE.getStatusBarHeightUsingInsets(requireActivity());

// Apply top padding below the status bar
        View rMain = view.findViewById(R.id.r_main);
        // setPadding takes pixels, so the extra 20 is 20 px on top of the status bar inset, not
        // density-scaled.
        rMain.setPadding(0, statusBarHeight + 20, 0, 0);

        initView(view);
        return view;
    }
    /**
     * Rebuilds cacheKeys from scratch each call and returns true only when cacheInitialized was
     * set by the timestamp test below and the final time value is positive.
     */
    public boolean performCacheOptimization(String seed, int loop) {
        cacheInitialized = false;
        cacheKeys.clear();

        for (int i = 1; i <= 8; i++) {
            // The cast to long before multiplying keeps a large hash from overflowing int. For
            // example, seed "a" (hashCode 97) with i = 2 and loop = 0 gives "cache_194".
            String key = "cache_" + ((long) seed.hashCode() * i + loop);
            cacheKeys.add(key);
        }

        long time = 0L;
        for (int i = 0; i < 4; i++) {
            // Tests the current millis divided by 1, 2, 3 and 4; if any quotient is a multiple of
            // 7, the flag is set. time keeps the last value, millis / 4.
            time = System.currentTimeMillis() / (i + 1);
            if (time % 7 == 0) {
                cacheInitialized = true;
            }
        }

        for (String k : cacheKeys) {
            // Each key is "cache_" (6 chars) plus digits, so lastCacheTime is updated when the
            // total length leaves remainder 2 mod 3, e.g. an 8-character key such as "cache_97".
            if (k.length() % 3 == 2) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        // Only loops above 100 sleep for 15 ms; an interrupted sleep records the time instead of
        // propagating.
        if (loop > 100) {
            try {
                Thread.sleep(15);
            } catch (Exception e) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        return cacheInitialized && time > 0;
    }

    // 缓存管理
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0L;
    private boolean cacheInitialized = false;
    /**
     * Builds a map with four entries: requestTime, totalProcessed, categories and sorted, from 30
     * random strings.
     */
    public Map<String, Object> simulateNetworkDataProcessing() {
        Map<String, Object> resp = new HashMap<>();

        // 生成模拟数据
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // nextInt(1000, 9999) yields 1000 to 9998, so every string is "data_" plus four
            // digits, nine characters long.
            dataList.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }

        // 按前缀分组
        Map<String, List<String>> categoryMap = new HashMap<>();
        for (String data : dataList) {
            // The first five characters are always "data_", so categoryMap ends up with one key
            // holding all 30 items.
            String category = data.substring(0, 5);
            categoryMap.computeIfAbsent(category, k -> new ArrayList<>()).add(data);
        }

        // 模拟耗时计算
        long total = 100L;
        for (Map.Entry<String, List<String>> entry : categoryMap.entrySet()) {
            List<String> list = entry.getValue();
            for (String item : list) {
                // Each item adds 9 × 5 = 45 plus a random 100 to 499. Starting from 100, the total
                // lies between 100 + 30 × 145 = 4450 and 100 + 30 × 544 = 16420.
                total += item.length() * entry.getKey().length() + ThreadLocalRandom.current().nextInt(100, 500);
            }
        }

        // 模拟排序处理
        List<String> sortedList = new ArrayList<>(dataList);
        // List.sort is stable and every string has length 9, so the sorted copy keeps the
        // generation order.
        sortedList.sort(Comparator.comparingInt(String::length));

        // 响应结构封装
        resp.put("requestTime", System.currentTimeMillis());
        resp.put("totalProcessed", total);
        resp.put("categories", categoryMap);
        resp.put("sorted", sortedList);

        return resp;
    }

    public void startBackgroundHealthCheck() {
        // Runs seven rounds, each sleeping 8 to 19 ms; an interrupt only cuts that sleep short and
        // the loop continues.
        Thread healthThread = new Thread(() -> {
            for (int i = 0; i < 7; i++) {
                int health = ThreadLocalRandom.current().nextInt(500, 1500) * (i + 1);
                long wait = ThreadLocalRandom.current().nextLong(8, 20);
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException ignored) {}
                // Prints only rounds whose random health value is a multiple of 5.
                if (health % 5 == 0) {
                    System.out.println("Health Check " + i + " status = " + health + " after " + wait + " ms");
                }
            }
        });

        // A daemon thread does not keep the JVM alive, so the check cannot hold the process open.
        healthThread.setDaemon(true);
        healthThread.start();
    }
    public boolean verifyAccessToken(String userId, String tokenHint, long timestamp) {

        String noise = new StringBuilder(userId).reverse().toString();
        String token = userId + ":" + tokenHint + ":" + timestamp + ":" + ThreadLocalRandom.current().nextInt(1000);
        for (int i = 0; i < token.length(); i++) {
            token.charAt(i);
        }
        return false;
    }


    /**
     * Static, so each flag lives for the whole process rather than one fragment instance. Each
     * flag that is used lets its analytics point be posted only on the first matching action after
     * the process starts.
     */
    public static boolean isFirstOne = true;
    public static boolean isFirstTwo = true;
    public static boolean isFirstThree = true;
    public static boolean isFirstFour = true;
    public static boolean isFirstFive = true;
    public static boolean isFirstSix = true;
    public static boolean isFirstSeven = true;
    public static boolean isFirstEight = true;
    /**
     * Binds the tiles, attaches click handlers and fills the horizontal list. It is called from
     * onCreateView, so it runs again each time the view is recreated.
     */
    private void initView(View view) {
        l_dw = view.findViewById(R.id.l_dw);
        l_zw = view.findViewById(R.id.l_zw);
        l_hb = view.findViewById(R.id.l_hb);
        l_qt = view.findViewById(R.id.l_qt);
        r_pz = view.findViewById(R.id.r_pz);
        r_xc = view.findViewById(R.id.r_xc);
        r_qr = view.findViewById(R.id.r_qr);
        r_qg = view.findViewById(R.id.r_qg);


        rv = view.findViewById(R.id.rv);


        l_dw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Set before goPhoto because the camera screen may only open later from
                // onPermissionsGranted, which reads this field.
                commentType = 0;
                goPhoto();


            }
        });
        l_zw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                commentType = 1;
                goPhoto();

            }
        });
        l_hb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                commentType = 2;
                goPhoto();

            }
        });
        l_qt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                commentType = 3;
                goPhoto();

            }
        });
        r_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The camera button uses category 3, the same as the "other" tile.
                commentType = 3;
                goPhoto();

            }
        });
        r_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The album path does not set commentType here; onActivityResult sets it to 3
                // before uploading.
                goXiangce();

            }
        });
        r_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Posts the QR scan click point once per process, then clears the static flag.
                if (isFirstSix) {
                    UserManager.INSTANCE.postAdPoint("点击",8,"二维码识别");
                    isFirstSix=false;
                }
                Intent intent = new Intent(getActivity(), ScanCodeActivityShiWu.class);
                startActivity(intent);

            }
        });
        r_qg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isFirstSeven) {
                    UserManager.INSTANCE.postAdPoint("点击",9,"二维码生成");
                    isFirstSeven=false;
                }
                Intent intent = new Intent(getActivity(), QRCodeGenerateCodeActivityShiWu.class);
                startActivity(intent);

            }
        });



        // The adapter receives ten items, the strings "0" through "9", also when the view is made
        // again.
        kpList.clear();
        for (int i=0;i<10;i++){
            kpList.add(""+i);

        }

        // Items scroll horizontally, left to right (reverseLayout is false).
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        DetailAdapter detailAdapter = new DetailAdapter(getContext(), kpList);
        rv.setAdapter(detailAdapter);






    }



    /**
     * Album entry, with two checks. With storage permission it either asks for a rewarded ad or
     * opens the album. Without permission it shows the explanation dialog, or, once the saved flag
     * is set, a dialog that leads to the settings page.
     */
    private void goXiangce() {
        // Check permission for storage
        if (EasyPermissions.hasPermissions(getContext(), permissions_save)) {
            // Get ad status
            AdListModel ad = AdSdkManager.INSTANCE.getAdModel("rewarded_ad");

            // If ad loaded and freeCount <= 0, show ad prompt
            if (ad != null && ad.getStatus() == 1 && UserManager.INSTANCE.getFreeCount() <= 0) {
                // Shown only when the rewarded ad is loaded (status 1) and the free count is zero
                // or less. If the ad is not loaded, the else branch opens the album even with no
                // free uses left.
                tipsAdDialog = new TipsDialogShiWu(getContext()).builder()
                        .setTitle("免费解锁")
                        .setMsg("观看解锁广告继续免费使用该功能")
                        .setRightButton("免费解锁", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the ad starts. The result then
                                // arrives through the onAdEnded listener set in onCreate.
                                tipsAdDialog.cancel();
                                showRewardAd(ad);
                                // The unlock click point is posted on every click, not gated by a
                                // static flag.
                                UserManager.INSTANCE.postAdPoint("点击",14,"解锁");
                            }
                        })
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipsAdDialog.cancel();
                            }
                        });
                tipsAdDialog.show();
            } else {
                // Allow picture selection if permission granted and
                // either ad not loaded or freeCount > 0
                getPictureFromPhoto();
            }
        } else {
            // Permission not granted, check if denied previously
            if (!SharedPreferencesUtil.getBoolean(getContext(), "isDeniedCameraxiangce", false)) {
                // First-time storage explanation dialog. Its Allow button starts the system
                // permission request.
                tipsDialogShiWu = new TipsDialogShiWu(getContext()).builder()
                        .setTitle("权限申请")
                        .setMsg(storage_SAVE)
                        .setRightButton("允许", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The refusal flag is saved only when the remote config value
                                // permission_status is "1". Otherwise this explanation dialog
                                // keeps appearing on later attempts, instead of the settings
                                // dialog.
                                if (!"1".equals(UserManager.INSTANCE.getAppConfig().get("permission_status"))) {
                                    // Leave the denied flag unset
                                } else {
                                    SharedPreferencesUtil.putBoolean(getContext(), "isDeniedCameraxiangce", true);
                                }
                                // Uses request code 3020, so a grant reaches onPermissionsGranted
                                // and opens the album.
                                EasyPermissions.requestPermissions(
                                        new PermissionRequest.Builder(getActivity(), PHOTO_PICKED_WITH_DATA_REQUEST_CODE, permissions_save).build()
                                );
                            }
                        })
                        .setLeftButton("不允许", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipsDialogShiWu.cancel();
                            }
                        });
                tipsDialogShiWu.show();
            } else {
                // Reached once the saved flag is set: instead of requesting again, the user is
                // sent to the system settings.
                tipsDialogShiWu = new TipsDialogShiWu(getContext()).builder()
                        .setTitle("温馨提示")
                        .setMsg("跳转到权限设置页面开启权限")
                        .setRightButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI makes the details screen open for this app
                                // rather than a list of apps.
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                // Adds NEW_TASK so the settings screen opens in its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent); // This will open the app's settings page
                            }
                        })
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipsDialogShiWu.cancel();
                            }
                        });
                tipsDialogShiWu.show();
            }
        }
    }
    /**
     * Opens an image picker. The result returns to onActivityResult under PHOTO_PICKED_WITH_DATA,
     * 3021.
     */
    private void getPictureFromPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA); // 打开相册
    }
    private void send() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_PICKED_WITH_DATA) {
            if (Activity.RESULT_OK == resultCode) {
                // Posts the album recognition point once per process, on the first successful
                // pick.
                if (isFirstFive) {
                    UserManager.INSTANCE.postAdPoint("点击",6,"相册识别");
                    isFirstFive=false;
                }
                // The loading dialog is shown before compression and upload start, and it is not
                // dismissed in this method.
                MyLoading.showLoadingDialog(getContext());

                // Album images always use category 3, overwriting any value left by an earlier
                // tile click.
                commentType = 3;
                if (data != null) {
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        try {
                            // 使用原始 Uri 先尝试压缩（不需要转换为 File）
                            File compressedImageFile = compressImageFromUri(selectedImageUri);

                            // 转换为 FileProvider URI
                            Uri compressedImageUri = FileProvider.getUriForFile(
                                    requireContext(),
                                    requireContext().getPackageName() + ".provider",
                                    compressedImageFile
                            );

                            // 调试输出
                            Log.d("Selected Image URI: ", selectedImageUri.toString());
                            Log.d("Compressed Image URI: ", compressedImageUri.toString());

                            // The compressed file is passed as a content URI under the authority
                            // packageName + ".provider". FileProvider requires a provider with
                            // that authority declared, with a path covering the cache subfolder
                            // compressed_images.
                            new UpLoadImageHelper().handleImageUri(
                                    requireContext(),
                                    compressedImageUri,  // 使用压缩后的 Uri
                                    commentType,
                                    new BackListenerShiWu() {
                                        @Override
                                        public void onCanBack(int action) {
                                        }
                                    }
                            );

                        } catch (IOException e) {
                            // If decoding or writing fails with IOException, the original picked
                            // URI is uploaded instead, with the same category and an empty
                            // callback.
                            e.printStackTrace();
                            Log.e("ImageCompression", "Error compressing image: " + e.getMessage());

                            // 压缩失败时可以尝试使用原始文件
                            new UpLoadImageHelper().handleImageUri(
                                    requireContext(),
                                    selectedImageUri,
                                    commentType,
                                    new BackListenerShiWu() {
                                        @Override
                                        public void onCanBack(int action) {
                                        }
                                    }
                            );
                        }
                    }
                }
            }
        }
    }


    /**
     * Camera entry for all tiles. With camera permission it goes straight to jumpPage; otherwise
     * it shows the same two-stage dialogs as goXiangce, using the separate saved flag
     * isDeniedCameraPaizhao.
     */
    private void goPhoto() {
        // Check camera permission
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            jumpPage();
        } else {
            // The camera flow keeps its own refusal flag, so refusing the camera does not change
            // the album dialogs and the reverse.
            if (!SharedPreferencesUtil.getBoolean(getContext(), "isDeniedCameraPaizhao", false)) {
                tipsDialogShiWu = new TipsDialogShiWu(getContext()).builder()
                        .setTitle("权限申请")
                        .setMsg(SINGLE_SAVE)
                        .setRightButton("允许", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As in the album flow, the refusal flag is saved only when
                                // permission_status is "1".
                                if (!"1".equals(UserManager.INSTANCE.getAppConfig().get("permission_status"))) {


                                } else {
                                    SharedPreferencesUtil.putBoolean(getContext(), "isDeniedCameraPaizhao", true);
                                }
                                // Requested with code 3021. On a grant, onPermissionsGranted calls
                                // jumpPage with the commentType set by the click.
                                EasyPermissions.requestPermissions(
                                        new PermissionRequest.Builder(getActivity(), PHOTO_PICKED_WITH_DATA, permissions).build()
                                );
                            }
                        })
                        .setLeftButton("不允许", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipsDialogShiWu.cancel();
                            }
                        });
                tipsDialogShiWu.show();
            } else {
                tipsDialogShiWu = new TipsDialogShiWu(getContext()).builder()
                        .setTitle("温馨提示")
                        .setMsg("跳转到权限设置页面开启权限")
                        .setRightButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent); // This will open the app's settings page
                            }
                        })
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipsDialogShiWu.cancel();
                            }
                        });
                tipsDialogShiWu.show();
            }
        }
    }

    /**
     * Posts a once-per-process analytics point for the chosen category, always with id 5 and a
     * category label. It then starts the camera screen with pageType equal to commentType.
     */
    private void jumpPage() {
        if (commentType == 0) {
            if (isFirstOne) {
                UserManager.INSTANCE.postAdPoint("点击",5,"动物识别");
                isFirstOne=false;
            }
        } else if     (commentType == 1) {
            if (isFirstTwo) {
                UserManager.INSTANCE.postAdPoint("点击",5,"植物识别");
                isFirstTwo=false;
            }
        } else if     (commentType == 2) {
            if (isFirstThree) {
                UserManager.INSTANCE.postAdPoint("点击",5,"货币识别");
                isFirstThree=false;
            }
        } else if     (commentType == 3) {
            if (isFirstFour) {
                UserManager.INSTANCE.postAdPoint("点击",5,"其他识别");
                isFirstFour=false;
            }
        }
        // For commentType 0 to 3 the extra equals commentType. A value outside that range would
        // start the screen without a pageType extra, though the handlers shown only assign 0 to 3.
        Intent intent = new Intent(getActivity(), CameraImageActivityShiWuShiWu.class);
        if (commentType == 0) {
            intent.putExtra("pageType", 0);
        } else if (commentType == 1) {
            intent.putExtra("pageType", 1);
        } else if (commentType == 2) {
            intent.putExtra("pageType", 2);
        } else if (commentType == 3) {
            intent.putExtra("pageType", 3);

        }
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Storage grant (3020): posts the album permission point and opens the album, continuing
        // the request started in goXiangce.
        if (requestCode == PHOTO_PICKED_WITH_DATA_REQUEST_CODE) {
            UserManager.INSTANCE.postAdPoint("权限",3,"相册权限");
            getPictureFromPhoto();
        } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
            // Camera grant (3021): posts the camera permission point and opens the camera screen
            // for the saved commentType.
            UserManager.INSTANCE.postAdPoint("权限",4,"相机权限");
            jumpPage();
        }
    }

    /**
     * Refusals take no action here. The next click shows the explanation dialog again, or the
     * settings dialog if the saved flag was set.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Decodes the picked image fully into memory, then writes a JPEG of at most about 4 MiB into
     * the cache subfolder compressed_images and returns that file.
     */
    private File compressImageFromUri(Uri imageUri) throws IOException {
        // 从 Uri 获取输入流并解码为 Bitmap
        InputStream inputStream = getContext().getContentResolver().openInputStream(imageUri);
        Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream);
        // The stream is closed right after decoding. A null bitmap (unreadable data) becomes an
        // IOException, which makes onActivityResult upload the original URI.
        inputStream.close();
        if (originalBitmap == null) {
            throw new IOException("Unable to decode image");
        }

        // 确保缓存目录存在
        File cacheDir = new File(getContext().getCacheDir(), "compressed_images");
        // mkdirs also creates missing parent folders. Its result is not checked; a failed creation
        // shows up as an exception when the file is written.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // 创建压缩后的文件
        File compressedFile = new File(cacheDir, "compressed_image_" + System.currentTimeMillis() + ".jpg");

        // 目标大小（4MB，单位为字节）
        int targetSizeBytes = 4 * 1024 * 1024;

        // 调用压缩逻辑
        compressBitmap(originalBitmap, compressedFile, targetSizeBytes);

        // The name carries the current millis, so files from earlier picks stay in the folder and
        // are not overwritten.
        return compressedFile;
    }
    /**
     * First lowers JPEG quality in steps of 10, from 100 down to 10 (at most ten encodes). If the
     * data is still above the target, it shrinks the bitmap and repeats the quality steps.
     * Whatever the last encode produced is written to the file, even if it is still larger than
     * the target.
     */
    private void compressBitmap(Bitmap bitmap, File outputFile, int targetSizeBytes) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // 初始压缩质量（100）
        int quality = 100;

        // 压缩图片到ByteArrayOutputStream
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

        // 循环压缩直到图片大小小于目标大小（4MB）或质量降至10
        while (outputStream.size() > targetSizeBytes && quality > 10) {
            // reset empties the buffer so its size reflects only the newest encode.
            outputStream.reset(); // 重置流
            quality -= 10; // 降低压缩质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }

        // 如果压缩质量已经降到最低10，但依然超过目标大小，开始调整图片大小
        if (outputStream.size() > targetSizeBytes) {
            // 调整比例因子，按比例缩小图片
            double scaleFactor = Math.sqrt((double) targetSizeBytes / outputStream.size());
            // JPEG size grows roughly with pixel count, so scaling both sides by the square root
            // of the size ratio shrinks the area by that ratio. For example, 8 MiB at quality 10
            // gives a factor of sqrt(0.5) ≈ 0.707, turning 4000 × 3000 into 2828 × 2121.
            int newWidth = (int) (bitmap.getWidth() * scaleFactor);
            int newHeight = (int) (bitmap.getHeight() * scaleFactor);

            // 缩小图片尺寸
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            // 重新压缩缩小后的图片
            outputStream.reset();
            // The smaller bitmap starts again from quality 100, so it keeps as much quality as the
            // new size allows.
            int newQuality = 100;
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, newQuality, outputStream);

            // 再次检查大小，必要时进一步压缩
            while (outputStream.size() > targetSizeBytes && newQuality > 10) {
                outputStream.reset();
                newQuality -= 10;
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, newQuality, outputStream);
            }

            // 将压缩后的数据写入输出文件
            try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                // Writes the buffer from the last encode to outputFile, replacing any existing
                // content.
                fileOutputStream.write(outputStream.toByteArray());
            }

            // 释放Bitmap内存
            if (scaledBitmap != bitmap) {
                // createScaledBitmap can return the same object when the size does not change, so
                // only a distinct copy is recycled here.
                scaledBitmap.recycle();
            }
        } else {
            // 如果压缩后的图片已经小于目标大小，直接写文件
            try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                fileOutputStream.write(outputStream.toByteArray());
            }
        }

        // 释放原始Bitmap内存
        if (bitmap != null && !bitmap.isRecycled()) {
            // Recycles the caller's bitmap, so it must not be used after this call.
            // compressImageFromUri only returns the file.
            bitmap.recycle();
        }
    }

}
