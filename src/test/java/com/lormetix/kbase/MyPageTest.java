/*
 * Tests the My tab and the settings screens it leads to. Each row is clicked and the intent it
 * records is read, without launching the target. assertOpens compares only the target class.
 * assertWebPage also requires the shared web activity to get the expected title extra and a URL
 * extra containing the expected path. The permission screen test grants storage permissions
 * mid-test and cycles pause and resume to show that the switch icons follow the grant state.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lormetix.kbase.activity.BaseWebActivityShiWuShiWu;
import com.lormetix.kbase.activity.MainActivityShiWuShiWu;
import com.lormetix.kbase.activity.set.FeedBackActivityShiWuShiWu;
import com.lormetix.kbase.activity.set.PermissionActivityShiWuShiWu;
import com.lormetix.kbase.activity.set.PrivacyActivityShiWuShiWu;
import com.lormetix.kbase.activity.set.SettingActivityShiWuShiWu;
import com.lormetix.kbase.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J10 My tab, J11 privacy settings, J12 permission screen, J14 settings screen. */
public class MyPageTest extends AppTestBase {
    @Test
    public void myTabShowsVersionAndIcpAndItsRowsOpenTheirPages() {
        consented();
        // The ICP name on the tab comes from the user config. The test waits until it has loaded
        // before building the screen, so the text view cannot still be empty.
        waitUntil(() -> !UserManager.INSTANCE.getConfigModel().getIcpApp().isEmpty());
        MainActivityShiWuShiWu main = Robolectric.buildActivity(MainActivityShiWuShiWu.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab shows "V100" while the settings screen below shows "V1.0.0", so the two screens
        // format the version differently.
        assertEquals("V100", ((TextView) main.findViewById(R.id.tv_build)).getText().toString());
        assertEquals(SERVER.setting("config.icpApp"), ((TextView) main.findViewById(R.id.ip_name)).getText().toString());

        assertWebPage(main, R.id.ll_zc, "隐私政策", "/page/privacy.html");
        assertWebPage(main, R.id.ll_yh, "用户协议", "/page/agreement.html");
        assertOpens(main, R.id.ll_zx, PrivacyActivityShiWuShiWu.class);
        assertOpens(main, R.id.ll_fk, FeedBackActivityShiWuShiWu.class);
    }

    @Test
    public void privacySettingsRowsOpenPermissionsAndLists() {
        // No consent is stored before this screen is built.
        PrivacyActivityShiWuShiWu privacy = Robolectric.buildActivity(PrivacyActivityShiWuShiWu.class).setup().get();
        assertOpens(privacy, R.id.btn1, PermissionActivityShiWuShiWu.class);
        assertWebPage(privacy, R.id.btn2, "个人信息收集清单", "/page/personal_info.html");
        assertWebPage(privacy, R.id.btn3, "SDK共享清单", "/page/sdk_share.html");
    }

    @Test
    public void permissionSwitchesShowGrantStateAndOpenAppSettings() {
        ActivityController<PermissionActivityShiWuShiWu> controller = Robolectric.buildActivity(PermissionActivityShiWuShiWu.class).setup();
        PermissionActivityShiWuShiWu screen = controller.get();
        // With nothing granted at start, both switches show the closed icon. Each is read through
        // the resource id its background was created from.
        assertEquals(R.mipmap.q_close, shadowOf(screen.findViewById(R.id.img_switch3).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.q_close, shadowOf(screen.findViewById(R.id.img_switch6).getBackground()).getCreatedFromResId());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pause then resume makes the screen re-read the grant state. After the storage grant only
        // img_switch3 turns to open, while img_switch6 stays closed.
        controller.pause().resume();
        assertEquals(R.mipmap.q_open, shadowOf(screen.findViewById(R.id.img_switch3).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.q_close, shadowOf(screen.findViewById(R.id.img_switch6).getBackground()).getCreatedFromResId());

        // img_switch2 opens the system app-details page for this package.
        screen.findViewById(R.id.img_switch2).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.lormetix.kbase", settings.getDataString());
    }

    @Test
    public void settingsScreenRowsWork() {
        consented();
        SettingActivityShiWuShiWu settings = Robolectric.buildActivity(SettingActivityShiWuShiWu.class).setup().get();
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.tv_build)).getText().toString());
        assertWebPage(settings, R.id.ll_zc, "隐私政策", "/page/privacy.html");
        // The customer-service row leads to an outside page, so only part of its URL is matched.
        assertWebPage(settings, R.id.ll_kf, "客服", "ttkefu.com/k/linkurl/");
        assertOpens(settings, R.id.ll_zx, PrivacyActivityShiWuShiWu.class);
        assertOpens(settings, R.id.ll_fk, FeedBackActivityShiWuShiWu.class);
    }

    /**
     * Checks only the class of the next started activity. getNextStartedActivity consumes the
     * intent, so consecutive calls each see their own click.
     */
    private static void assertOpens(Activity from, int row, Class<?> screen) {
        from.findViewById(row).performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The URL extra is used as the failure message, so a mismatch shows what was actually sent.
     */
    private static void assertWebPage(Activity from, int row, String title, String url) {
        from.findViewById(row).performClick();
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(BaseWebActivityShiWuShiWu.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        assertTrue(page.getStringExtra("urlStr"), page.getStringExtra("urlStr").contains(url));
    }
}
