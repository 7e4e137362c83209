/*
 * Drives the main activity under Robolectric after consent is recorded. Selecting a tab must move
 * the ViewPager2 and recolour the tab titles and icons. Start-up must send the listed API requests
 * and fill the user and config singletons. Starting with the network off must throw nothing. The
 * index_ad interstitial must report exactly two errors, then stop with the loading indicator
 * hidden.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lormetix.kbase.activity.MainActivityShiWuShiWu;
import com.lormetix.kbase.common.base.nav.MyLoading;
import com.lormetix.kbase.common.utils.RequestHelper;
import com.lormetix.kbase.fragment.BaseFragmentAdapterShiWu;
import com.lormetix.kbase.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;


/** J2: the main screen and its start-up; J17: the index_ad interstitial against the ad SDK stand-in. */
public class MainScreenTest extends AppTestBase {
    @Test
    public void tabsSwitchPagesAndStartUpReportsAndFetches() {
        consented();
        MainActivityShiWuShiWu main = Robolectric.buildActivity(MainActivityShiWuShiWu.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab);
        ViewPager2 pager = main.findViewById(R.id.vp_main);
        assertEquals(3, tabs.getTabCount());

        tabs.getTabAt(2).select();
        // Idling the main looper lets the tab listener's posted work and the pager's page change
        // run before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(app().getColor(R.color.main_color), title(tabs, 2).getCurrentTextColor());
        assertEquals(app().getColor(R.color.color_949494), title(tabs, 0).getCurrentTextColor());
        assertEquals(R.mipmap.my1, shadowOf(icon(tabs, 2).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ai, shadowOf(icon(tabs, 0).getDrawable()).getCreatedFromResId());
        BaseFragmentAdapterShiWu pages = (BaseFragmentAdapterShiWu) pager.getAdapter();
        // containsItem must accept the id the adapter gives for a page and reject an unrelated
        // fragment's hash code.
        assertTrue(pages.containsItem(pages.getItemId(2)));
        assertFalse(pages.containsItem(new Fragment().hashCode()));

        assertTrue(request("/api/adPoint").body().contains("\"click_type\":1"));
        request("/api/ad_list_app");
        request("/api/Index/getUserInfo");
        // Start-up work finishes off the test thread, so the user account and the config are
        // polled until set rather than read at once.
        waitUntil(() -> !UserManager.INSTANCE.getCurrentUser().getAccount_id().isEmpty());
        waitUntil(() -> RequestHelper.configBean != null);
        assertEquals(SERVER.setting("config.model"), RequestHelper.configBean.getModel());
    }

    @Test
    public void startingOfflineDoesNotCrash() throws Exception {
        // The block runs through offline and its result must equal an empty list.
        assertEquals(List.of(), offline(() -> {
            consented();
            Robolectric.buildActivity(MainActivityShiWuShiWu.class).setup();
        }));
    }

    @Test
    public void indexInterstitialRetriesOnceThenEnds() {
        consented();
        loadAdList("index_ad");
        // Clearing the server log after the ad list is loaded leaves only this start-up's requests
        // to count.
        SERVER.clear();

        Robolectric.buildActivity(MainActivityShiWuShiWu.class).setup();
        // Two error reports are awaited, and both must mention the interstitial: the first attempt
        // and its single retry.
        assertEquals(2, requests("/api/adError", 2).stream().filter(r -> r.body().contains("插屏广告")).count());
        // The clock is advanced two seconds, then the test sleeps half a second in real time. This
        // gives any further retry, whether posted or on another thread, a chance to appear before
        // the count is taken again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sleep();
        assertEquals(2, SERVER.requests().stream().filter(r -> r.path().equals("/api/adError")).count());
        assertFalse(MyLoading.isShowing());
    }

    /**
     * Real-time pause for work that the Robolectric looper does not drive. An interruption fails
     * the test.
     */
    private static void sleep() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Tab titles and icons live in each tab's custom view and are looked up there by id.
     */
    private static TextView title(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.title);
    }

    private static ImageView icon(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_icon);
    }
}
