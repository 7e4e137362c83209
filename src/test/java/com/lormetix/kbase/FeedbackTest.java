/*
 * Tests the feedback screen. An empty message is refused with a toast. A filled one posts the
 * message and phone to /api/feedback and closes the screen. A submit while the server is down
 * crashes nothing.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lormetix.kbase.activity.set.FeedBackActivityShiWuShiWu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** J13: feedback. */
public class FeedbackTest extends AppTestBase {
    @Test
    public void countsRefusesEmptyAndPostsMessageAndContact() {
        consented();
        FeedBackActivityShiWuShiWu screen = Robolectric.buildActivity(FeedBackActivityShiWuShiWu.class).setup().get();
        EditText message = screen.findViewById(R.id.feedback_text);

        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("反馈信息不能为空", ShadowToast.getTextOfLatestToast());

        message.setText("扫码很好用");
        // The counter shows the characters typed out of 200; the five-character message gives
        // 5/200.
        assertEquals("5/200", ((TextView) screen.findViewById(R.id.num_text)).getText().toString());
        ((EditText) screen.findViewById(R.id.ed_phone)).setText("13800000000");
        screen.findViewById(R.id.submit_btn).performClick();
        String body = request("/api/feedback").body();
        assertTrue(body, body.contains("\"feedback\":\"扫码很好用\"") && body.contains("\"phone\":\"13800000000\""));
        // Three seconds of looper time let the success toast and the finish, which come after the
        // request, take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void submittingOfflineDoesNotCrash() throws Exception {
        consented();
        FeedBackActivityShiWuShiWu screen = Robolectric.buildActivity(FeedBackActivityShiWuShiWu.class).setup().get();
        ((EditText) screen.findViewById(R.id.feedback_text)).setText("扫码很好用");
        // offline stops the server around the click and collects uncaught exceptions; an empty
        // list means nothing crashed.
        assertEquals(List.of(), offline(() -> screen.findViewById(R.id.submit_btn).performClick()));
    }
}
