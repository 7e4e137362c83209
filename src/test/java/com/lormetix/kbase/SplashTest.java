/*
 * Tests the splash activity's consent and return paths. On first run the privacy dialog shows, and
 * its two links open the agreement and privacy pages. Agreeing stores privacyStatus "1" under
 * appStatus and starts the main screen, while refusing finishes with nothing stored; once
 * consented, the splash goes straight to main. The last two tests drive ProcessLifecycleOwner's
 * registry by hand. Returning from the background must start a brief splash flagged
 * backInForeground that finishes itself, and no splash may start when no activity is left.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lormetix.kbase.activity.BaseWebActivityShiWuShiWu;
import com.lormetix.kbase.activity.MainActivityShiWuShiWu;
import com.lormetix.kbase.common.base.dialog.PrivacyDialogShiWu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J1: start and consent. */
public class SplashTest extends AppTestBase {
    @Test
    public void firstRunAsksConsentThenEnterStoresItAndOpensMain() {
        SplashActivityShiWu splash = Robolectric.buildActivity(SplashActivityShiWu.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialogShiWu && dialog.isShowing());

        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        // The consent text carries clickable spans: the first opens the user agreement and the
        // second the privacy policy.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        links[0].onClick(tips);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseWebActivityShiWuShiWu.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("urlStr").endsWith("/page/agreement.html"));
        links[1].onClick(tips);
        assertTrue(shadowOf(splash).getNextStartedActivity().getStringExtra("urlStr").endsWith("/page/privacy.html"));

        click(dialog.getWindow().getDecorView(), "同意");
        // Agreeing writes privacyStatus "1" to the appStatus preferences; exitClosesTheApp checks
        // that refusing leaves it unset.
        assertEquals("1", app().getSharedPreferences("appStatus", 0).getString("privacyStatus", null));
        assertEquals(MainActivityShiWuShiWu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A config fetch must follow once consent is given.
        request("/api/getConfig");
    }

    @Test
    public void exitClosesTheApp() {
        SplashActivityShiWu splash = Robolectric.buildActivity(SplashActivityShiWu.class).setup().get();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意并退出");
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(app().getSharedPreferences("appStatus", 0).getString("privacyStatus", null));
    }

    @Test
    public void laterRunGoesStraightToMain() {
        consented();
        SplashActivityShiWu splash = Robolectric.buildActivity(SplashActivityShiWu.class).setup().get();
        // With consent already stored, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivityShiWuShiWu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returnFromBackgroundShowsSplashBrieflyAndGoesBack() {
        consented();
        loadAdList("splash_ad");
        MainActivityShiWuShiWu main = Robolectric.buildActivity(MainActivityShiWuShiWu.class).setup().get();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The registry is set to STARTED by hand, so the stop and start that follow form a full
        // background-and-return cycle.
        process.setCurrentState(Lifecycle.State.STARTED);
        // Earlier starts are cleared so the next started activity is the one caused by returning.
        shadowOf(app()).clearNextStartedActivities();

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivityShiWu.class.getName(), back.getComponent().getClassName());
        // backInForeground 1 marks the splash as a return. It then shows no consent dialog and
        // finishes without opening main.
        assertEquals(1, back.getIntExtra("backInForeground", 0));

        SplashActivityShiWu splash = Robolectric.buildActivity(SplashActivityShiWu.class, back).setup().get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialogShiWu);
        // After two seconds of clock the splash must have finished with nothing started, and the
        // main screen under it stays alive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    /** Backing out of every screen and opening the app again starts no second splash. */
    @Test
    public void reopeningAfterBackingOutOfEveryScreenStartsNoSecondSplash() {
        consented();
        loadAdList("splash_ad");
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.STARTED);
        // Main is taken through destroy so that no activity remains before the process stops.
        Robolectric.buildActivity(MainActivityShiWuShiWu.class).setup().pause().stop().destroy();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        shadowOf(app()).clearNextStartedActivities();

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Returning to the foreground with no activity left must start nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
