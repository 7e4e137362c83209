/*
 * Follows a photo from a home tile through the camera screen to the recognition answer. The tile
 * starts CameraImageActivityShiWuShiWu with a pageType extra, and takePhoto feeds it a captured
 * image. The answer must then be shown, saved to history with its image file and reported to the
 * ad point. Other tests cover the camera permission flow (whose outcome depends on the config's
 * permission_status), cancelled captures, the endpoint chosen by the config's platform, failure
 * toasts, BaseObserver's handling of code -1, and a result that arrives after the screen is
 * recreated.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetix.kbase.activity.CameraImageActivityShiWuShiWu;
import com.lormetix.kbase.activity.MainActivityShiWuShiWu;
import com.lormetix.kbase.appbean.ConfigBeanShiWu;
import com.lormetix.kbase.appbean.RecognitionBean;
import com.lormetix.kbase.common.RecognitionHelper;
import com.lormetix.kbase.common.base.nav.MyLoading;
import com.lormetix.kbase.common.utils.RequestHelper;
import com.lormetix.kbase.manager.UserManager;
import com.lormetix.kbase.paizhaonetWork.request.BaseObserver;
import com.lormetix.kbase.paizhaonetWork.request.response.BaseResponseShiWu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J3: photo recognition from the home tiles. */
public class PhotoRecognitionTest extends HomeTestBase {
    @Test
    public void animalTileTakesPhotoAndShowsSavesAndReportsTheAnswer() throws Exception {
        MainActivityShiWuShiWu main = startHome();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(root(main), "动物");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraImageActivityShiWuShiWu.class.getName(), open.getComponent().getClassName());
        // The animal tile passes pageType 0, the same type later stored on the history entry.
        // Other tests pass 1 and 2 through cameraIntent.
        assertEquals(0, open.getIntExtra("pageType", -1));

        CameraImageActivityShiWuShiWu camera = takePhoto(open);
        String text = resultText();
        // The answer text must carry both the category and the captured image's 320×240 size.
        assertTrue(text, text.contains("类别：动物") && text.contains("320×240"));
        assertFalse(MyLoading.isShowing());
        // With the served config the request goes to the compatible-mode chat path, using the
        // model from the server settings.
        assertChat("/compatible-mode/v1/chat/completions", SERVER.setting("config.model"));
        List<RecognitionBean> history = RecognitionHelper.getAllHistory();
        assertEquals(1, history.size());
        assertEquals(text, history.get(0).getText());
        assertEquals(0, history.get(0).getType());
        // The history entry points at the saved image file, which must not be empty.
        assertTrue(new File(history.get(0).getImage()).length() > 0);
        // The ad point report is sent asynchronously, so it is polled for rather than asserted at
        // once.
        waitUntil(() -> SERVER.requests().stream().anyMatch(r -> r.path().equals("/api/adPoint") && r.body().contains("\"click_type\":7")));

        // Confirming the result dialog finishes the camera screen.
        click(latestDialog(), "确定");
        assertTrue(camera.isFinishing());
    }

    @Test
    public void withoutCameraPermissionExplainsThenRedirectsToSettingsOnceAsked() {
        MainActivityShiWuShiWu main = startHome();
        // The served config is kept here so it can be restored after an empty one is swapped in.
        Map<String, String> served = UserManager.INSTANCE.getAppConfig();
        assertEquals("1", served.get("permission_status"));

        // a config without permission_status "1": asking does not count as denied, so it asks again
        UserManager.INSTANCE.setAppConfig(Map.of());
        click(root(main), "动物");
        click(dialog("权限申请"), "允许");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Replaying the request code with PERMISSION_DENIED simulates the user refusing the
        // prompt.
        deny(main, asked);
        click(root(main), "动物");
        // Under the empty config, the explanation dialog appears again instead of the settings
        // prompt.
        click(dialog("权限申请"), "不允许");

        // with the served config, once asked and denied, the next tap sends the user to the settings
        UserManager.INSTANCE.setAppConfig(served);
        click(root(main), "动物");
        click(dialog("权限申请"), "允许");
        deny(main, shadowOf(main).getLastRequestedPermission());
        click(root(main), "动物");
        // After one denied request under permission_status "1", the next tap shows the 温馨提示
        // dialog. Its 去设置 button opens this package's app-details settings.
        click(dialog("温馨提示"), "去设置");
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app().getPackageName(), null), settings.getData());
    }

    @Test
    public void cancelledOrEmptyCaptureClosesTheCameraWithoutUpload() throws Exception {
        // A cancelled capture and an OK result with no data must both finish the camera screen.
        // The check after them confirms that neither reached the chat service.
        assertTrue(takePhoto(cameraIntent(1), Activity.RESULT_CANCELED, null).isFinishing());
        assertTrue(takePhoto(cameraIntent(1), Activity.RESULT_OK, null).isFinishing());
        assertTrue(SERVER.requests().stream().noneMatch(r -> r.path().contains("chat/completions")));
    }

    @Test
    public void uploadGoesToTheConfiguredServiceAndFailuresCloseLoadingWithATip() throws Exception {
        consented();
        String key = SERVER.setting("config.apiKey");
        // Replacing the static configBean switches the target service. Platform "baidu" goes to
        // /v2/chat/completions with model "m-baidu".
        RequestHelper.configBean = config("baidu", key);
        takePhoto(cameraIntent(2));
        assertTrue(resultText().contains("类别：货币"));
        assertChat("/v2/chat/completions", "m-baidu");

        // With a wrong key on "ali" the call fails. The toast arrives asynchronously, loading
        // closes, and the camera screen stays open.
        RequestHelper.configBean = config("ali", "sk-wrong");
        CameraImageActivityShiWuShiWu camera = takePhoto(cameraIntent(2));
        waitUntil(() -> "识别失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyLoading.isShowing());
        assertFalse(camera.isFinishing());

        // With no config at all, the failure toast is already showing when checked, without any
        // wait.
        RequestHelper.configBean = null;
        takePhoto(cameraIntent(2));
        assertEquals("识别服务暂不可用，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(MyLoading.isShowing());
        // Only the successful baidu upload reached history; neither failure added an entry.
        assertEquals(1, RecognitionHelper.getAllHistory().size());
    }

    /** An answer with code -1 goes to onSuccess alone, not also to dealSpecialCode. */
    @Test
    public void answerWithCodeMinusOneIsOnlyASuccess() {
        List<String> calls = new ArrayList<>();
        BaseResponseShiWu<String> answer = new Gson().fromJson("{\"code\":-1,\"data\":\"类别：其他\"}",
                new TypeToken<BaseResponseShiWu<String>>() {}.getType());
        // onNext is called directly with the parsed response, so only the observer's dispatch on
        // the code is tested.
        new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                calls.add("success " + data);
            }

            @Override
            protected void dealSpecialCode(int code, String msg) {
                calls.add("error " + code);
            }
        }.onNext(answer);
        assertEquals(List.of("success 类别：其他"), calls);
    }

    /** The camera screen isn't locked to an orientation, so coming back from the camera may recreate it. */
    @Test
    public void photoTakenWhileTheScreenIsRecreatedIsStillRecognised() throws Exception {
        startHome();
        ActivityController<CameraImageActivityShiWuShiWu> controller =
                Robolectric.buildActivity(CameraImageActivityShiWuShiWu.class, cameraIntent(0)).setup();
        // The capture intent's EXTRA_OUTPUT uri is where the camera would write, and the test
        // writes a 320×240 JPEG there itself.
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        try (OutputStream out = app().getContentResolver().openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg(320, 240, 90));
        }
        // recreate() replaces the activity before the result arrives. The result goes to the new
        // instance from controller.get(), which must still find the photo.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(resultText().contains("类别：动物"));
    }

    /**
     * Builds a config from JSON with only platform, apiKey and model set. The model is "m-" plus
     * the platform, so "ali" gives "m-ali".
     */
    private static ConfigBeanShiWu config(String platform, String key) {
        return new Gson().fromJson("{\"platform\":\"" + platform + "\",\"apiKey\":\"" + key + "\",\"model\":\"m-" + platform + "\"}", ConfigBeanShiWu.class);
    }

    /**
     * The result array holds a single denial, matching the one permission that was asked.
     */
    private static void deny(MainActivityShiWuShiWu main, ShadowActivity.PermissionsRequest asked) {
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    }
}
