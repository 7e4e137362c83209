/*
 * Tests the 记录 tab. With nothing saved, it shows the empty text instead of the list. After two
 * saves, it lists both newest first, each row with its text and its save time to the minute.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lormetix.kbase.activity.MainActivityShiWuShiWu;
import com.lormetix.kbase.appbean.RecognitionBean;
import com.lormetix.kbase.common.RecognitionHelper;
import com.lormetix.kbase.fragment.RecognitionFragmentShiWu;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** J5: the 记录 tab lists the saved recognitions. */
public class HistoryTest extends HomeTestBase {
    @Test
    public void recordTabShowsEmptyTextThenSavedRecognitionsNewestFirst() throws Exception {
        MainActivityShiWuShiWu main = startHome();
        TabLayout tabs = main.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        View page = fragment(main, RecognitionFragmentShiWu.class).requireView();
        RecyclerView list = page.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Leaving the tab and selecting it again after the saves is how the test gets the page to
        // show them.
        tabs.getTabAt(0).select();
        File image = new File(app().getFilesDir(), "shot.jpg");
        Files.write(image.toPath(), jpeg(64, 48, 90));
        RecognitionHelper.saveHistory(image.getPath(), 0, "类别：动物。较早的一条");
        // A few milliseconds between the saves give the two entries different times, so the
        // newest-first order is decided.
        Thread.sleep(5);
        RecognitionHelper.saveHistory(image.getPath(), 1, "类别：植物。较新的一条");
        tabs.getTabAt(1).select();
        // Idle time lets the list's adapter fill and lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.GONE, page.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        List<RecognitionBean> saved = RecognitionHelper.getAllHistory();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String[] texts = {"类别：植物。较新的一条", "类别：动物。较早的一条"};
        // Row i is compared with entry i from getAllHistory, so both are expected in the same
        // newest-first order; the shown time is the saved time formatted to the minute.
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
            assertEquals(format.format(new Date(saved.get(i).getTime())), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        }
    }
}
