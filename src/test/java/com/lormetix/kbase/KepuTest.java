/*
 * Tests the home page's card list. startHome opens the main screen, and the home fragment's
 * RecyclerView must report ten items. Tapping the first card must start the detail activity, whose
 * back button finishes it. The count must also survive the fragment's view being torn down and
 * rebuilt.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.kbase.activity.DetailActivityShiWu;
import com.lormetix.kbase.activity.MainActivityShiWuShiWu;
import com.lormetix.kbase.fragment.MainFragmentShiWuPaiZhao;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J6: the home page's 科普 cards. */
public class KepuTest extends HomeTestBase {
    @Test
    public void tenCardsAndATapOpensTheDetailScreen() {
        MainActivityShiWuShiWu main = startHome();
        RecyclerView cards = fragment(main, MainFragmentShiWuPaiZhao.class).requireView().findViewById(R.id.rv);
        assertEquals(10, cards.getAdapter().getItemCount());

        // getChildAt(0) is the first laid-out card. Under Robolectric the click only records the
        // started intent, so the detail screen is built from that intent by hand.
        cards.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivityShiWu.class.getName(), open.getComponent().getClassName());
        DetailActivityShiWu detail = Robolectric.buildActivity(DetailActivityShiWu.class, open).setup().get();
        detail.findViewById(R.id.img_back).performClick();
        assertTrue(detail.isFinishing());

        // the home page's view made again (as the pager does) still holds ten cards
        MainFragmentShiWuPaiZhao home = fragment(main, MainFragmentShiWuPaiZhao.class);
        // Detach and attach with commitNow destroy and recreate the fragment's view synchronously,
        // so any list state held outside the new view is exercised.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        cards = home.requireView().findViewById(R.id.rv);
        assertEquals(10, cards.getAdapter().getItemCount());
    }
}
