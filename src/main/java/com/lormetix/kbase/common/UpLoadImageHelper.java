/*
 * Reads the recognition config that RequestHelper fetched at start-up, keeps a copy of the image
 * under files/recognition, and sends a single user message holding the type's prompt and the image
 * as a base64 data URL. The platform field picks which of two endpoints receives the request. On
 * an answer it closes the loading dialog, saves the history row, posts an ad point and shows the
 * result dialog. Every failure path closes the loading dialog and shows a toast. The caller is
 * expected to have shown MyLoading before calling.
 */
package com.lormetix.kbase.common;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.lormetix.kbase.appbean.ConfigBeanShiWu;
import com.lormetix.kbase.appbean.ResultBean;
import com.lormetix.kbase.common.base.nav.MyLoading;
import com.lormetix.kbase.common.utils.RecognitionResultDialog;
import com.lormetix.kbase.common.utils.RequestHelper;
import com.lormetix.kbase.common.utils.ToastUtils;
import com.lormetix.kbase.listenerapp.BackListenerShiWu;
import com.lormetix.kbase.manager.UserManager;
import com.lormetix.kbase.paizhaonetWork.BaseDataFetcher;
import com.lormetix.kbase.paizhaonetWork.RequestApiShiWu;
import com.lormetix.kbase.paizhaonetWork.request.BaseObserver;
import com.lormetix.kbase.paizhaonetWork.request.RetrofitClient;
import com.lormetix.kbase.paizhaonetWork.request.response.BaseResponseShiWu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import kotlin.Unit;
import okhttp3.RequestBody;

/**
 * Sends an image to the vision chat-completions service that the recognition config names and
 * shows, saves and reports the answer.
 */
public class UpLoadImageHelper {
    /**
     * TYPE_NAMES and PROMPTS are indexed by the same type, so type must be 0 to 3; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] TYPE_NAMES = {"动物识别", "植物识别", "货币识别", "其他识别"};
    private static final String[] PROMPTS = {
            "请识别图片中的动物，告诉我它的名称，并简要介绍它的特征和习性。",
            "请识别图片中的植物，告诉我它的名称，并简要介绍它的特征和养护方法。",
            "请识别图片中的货币，告诉我它的币种和面值，并简要介绍它的特征。",
            "请识别图片中的主要物体，告诉我它是什么，并简要介绍它。"
    };

    /**
     * The image is kept in the app's files for the history; type is 0 animal, 1 plant,
     * 2 currency, 3 other. The listener hears back when the result dialog is confirmed.
     */
    public void handleImageUri(Context context, Uri uri, int type, BackListenerShiWu listener) {
        ConfigBeanShiWu config = RequestHelper.configBean;
        // configBean stays null until the start-up config fetch succeeds, so recognition cannot
        // start before then.
        if (config == null) {
            fail(context, "识别服务暂不可用，请稍后重试");
            return;
        }
        // The millisecond timestamp gives each kept image its own file name.
        File image = new File(context.getFilesDir(), "recognition/image_" + System.currentTimeMillis() + ".jpg");
        byte[] bytes;
        try {
            bytes = keepImage(context, uri, image);
        } catch (IOException e) {
            fail(context, "图片读取失败，请重试");
            return;
        }
        // NO_WRAP keeps the base64 on one line, since a line break inside the data URL would break
        // it.
        String dataUrl = "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
        Map<String, Object> imageUrl = new HashMap<>();
        imageUrl.put("url", dataUrl);
        Map<String, Object> imagePart = new HashMap<>();
        imagePart.put("type", "image_url");
        imagePart.put("image_url", imageUrl);
        Map<String, Object> textPart = new HashMap<>();
        textPart.put("type", "text");
        textPart.put("text", PROMPTS[type]);
        Map<String, Object> message = new HashMap<>();
        message.put("role", "user");
        // The content is an array of parts, the text prompt first and then the image.
        message.put("content", new Object[]{textPart, imagePart});
        HashMap<String, Object> request = new HashMap<>();
        request.put("model", config.getModel());
        request.put("messages", new Object[]{message});

        BaseDataFetcher fetcher = new BaseDataFetcher();
        RequestApiShiWu api = fetcher.getRetrofit();
        RequestBody body = fetcher.getBody(request);
        String authorization = "Bearer " + config.getApiKey();
        // Only the exact value "baidu" selects getTextRequest; any other platform, null included,
        // goes to getALiRequest.
        Observable<BaseResponseShiWu<List<ResultBean>>> call =
                "baidu".equals(config.getPlatform())
                        ? api.getTextRequest(BaseDataFetcher.HEADER_JSON_TYPE, authorization, body)
                        : api.getALiRequest(BaseDataFetcher.HEADER_JSON_TYPE, authorization, body);
        RetrofitClient.execute(call, new BaseObserver<List<ResultBean>>() {
            @Override
            protected void onSuccess(List<ResultBean> choices) {
                // A reply with no choices, or a first choice without a message, counts as a
                // failure.
                if (choices == null || choices.isEmpty() || choices.get(0).getMessage() == null) {
                    fail(context, "识别失败，请重试");
                    return;
                }
                MyLoading.closeDialog();
                String text = choices.get(0).getMessage().getContent();
                // The absolute path saved here is what RecognitionAdapter later loads as a File.
                RecognitionHelper.saveHistory(image.getAbsolutePath(), type, text);
                UserManager.INSTANCE.postAdPoint("识别", 7, TYPE_NAMES[type]);
                new RecognitionResultDialog(context)
                        .setImageUrl(image.getAbsolutePath())
                        .setDescription(text)
                        .setOnConfirmClickListener(() -> {
                            // The listener receives the recognition type, not a list position.
                            listener.onCanBack(type);
                            return Unit.INSTANCE;
                        })
                        .show();
            }

            @Override
            protected void dealSpecialCode(int code, String msg) {
                // Any non-success code gets the same network tip, whatever code and msg say.
                fail(context, "识别失败，请检查网络后重试");
            }
        });
    }

    /**
     * Closes the loading dialog before the toast so the tip is not hidden behind it.
     */
    private static void fail(Context context, String tip) {
        MyLoading.closeDialog();
        ToastUtils.showTip(context, tip);
    }

    /** Copies the image into files/recognition, where the history finds it later, and returns its bytes. */
    private static byte[] keepImage(Context context, Uri uri, File file) throws IOException {
        // Creates files/recognition the first time it is used.
        file.getParentFile().mkdirs();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null for a provider that yields no stream, so that case
            // is reported as an IOException.
            if (in == null) throw new IOException("Unable to open " + uri);
            byte[] buffer = new byte[8192];
            // The loop reads until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is written only after the whole image has been read, so a failed read
            // leaves no file.
            bytes.writeTo(out);
        }
        // toByteArray returns a copy, so the image is held twice in memory while it is encoded.
        return bytes.toByteArray();
    }
}
