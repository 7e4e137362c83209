/*
 * Tests the backend state kept by the ad and user managers. The ad list is stored in preferences
 * and read back after a restart. The account ID is sent as a header only while a user exists. The
 * free-use count resets daily.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lormetix.kbase.manager.AdListModel;
import com.lormetix.kbase.manager.AdSdkManager;
import com.lormetix.kbase.manager.UserManager;

import org.junit.Test;

/** J16: the backend: ad list kept in prefs, the device's user, free-count rules. */
public class BackendTest extends AppTestBase {
    @Test
    public void adListIsKeptAcrossRestartAndUserIsSentWithRequests() {
        consented();
        AdSdkManager.INSTANCE.initSDK(app());
        AdSdkManager.INSTANCE.getAdList();
        waitUntil(() -> app().getSharedPreferences("ad_prefs", 0).contains("ad_data"));
        // Dropping the in-memory list makes the next initSDK rebuild it from the stored prefs
        // alone, as a restart would.
        AdSdkManager.INSTANCE.setAdModelList(null);
        AdSdkManager.INSTANCE.initSDK(app());
        AdListModel index = AdSdkManager.INSTANCE.getAdModel("index_ad");
        assertEquals("interstitial", index.getAdType());
        assertEquals(1, index.getStatus());
        assertNull(AdSdkManager.INSTANCE.getAdModel("banner_ad"));
        assertEquals(SERVER.setting("ad.toponAppid"), UserManager.INSTANCE.getTopOnAppId());

        UserManager.INSTANCE.getUserInfo();
        waitUntil(() -> !UserManager.INSTANCE.getCurrentUser().getAccount_id().isEmpty());
        UserManager.INSTANCE.postFeedBack("好用", "");
        // Feedback carries the account ID in an accountId header once the user is loaded.
        assertEquals(UserManager.INSTANCE.getCurrentUser().getAccount_id(), request("/api/feedback").header("accountId"));

        UserManager.INSTANCE.deleteUser();
        SERVER.clear();
        UserManager.INSTANCE.postFeedBack("好用", "");
        // After deleteUser, the header is left out entirely.
        assertNull(request("/api/feedback").header("accountId"));
    }

    @Test
    public void freeCountResetsEachDayToTheConfiguredCountAndPointSevenTakesOne() {
        consented();
        AdSdkManager.INSTANCE.initSDK(app());
        AdSdkManager.INSTANCE.getAdList();
        waitUntil(() -> UserManager.INSTANCE.getAppConfig().containsKey("free_count"));
        int configured = Integer.parseInt(SERVER.setting("appConfig.free_count"));
        assertEquals(configured, UserManager.INSTANCE.getFreeCount());

        // Only the point with code 7 costs a free use; code 5 leaves the count alone, so the two
        // posts lower it by one.
        UserManager.INSTANCE.postAdPoint("识别", 7, "其他识别");
        UserManager.INSTANCE.postAdPoint("点击", 5, "动物识别");
        assertEquals(configured - 1, UserManager.INSTANCE.getFreeCount());

        // A stored free_date from an earlier day makes the next read reset the count to the
        // configured value.
        app().getSharedPreferences("user_prefs", 0).edit().putString("free_date", "2000-01-01").commit();
        assertEquals(configured, UserManager.INSTANCE.getFreeCount());
    }
}
