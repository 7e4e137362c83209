/*
 * Launches each web activity with its url in the extra that activity reads, then checks the url
 * its web view holds and, for the first, the title shown.
 */
package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lormetix.kbase.activity.BaseWebActivityShiWuShiWu;
import com.lormetix.kbase.activity.WebActivityShiWu;
import com.lormetix.kbase.common.constants.UrlConstants;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J15: both web screens load their url; the first adds the app's query when the url has none. */
public class WebPagesTest extends AppTestBase {
    @Test
    public void baseWebAddsAppQueryOnlyWhenTheUrlHasNone() {
        // Both cases build on this url, and the expected values assume it carries no query of its
        // own.
        String page = UrlConstants.INSTANCE.getPrivaty_XieYi();
        BaseWebActivityShiWuShiWu web = Robolectric.buildActivity(BaseWebActivityShiWuShiWu.class,
                new Intent(app(), BaseWebActivityShiWuShiWu.class).putExtra("urlStr", page).putExtra("title", "隐私政策")).setup().get();
        // The expected query fixes both the order and the values of the appended parameters, so a
        // change to either fails this assertion.
        assertEquals(page + "?packageName=com.lormetix.kbase&terminal=Android&channel=official&versionBuild=100",
                ((WebView) web.findViewById(R.id.webView)).getUrl());
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.navTitle)).getText().toString());

        // The url already holds a '?', so nothing is appended and it loads as given.
        BaseWebActivityShiWuShiWu withQuery = Robolectric.buildActivity(BaseWebActivityShiWuShiWu.class,
                new Intent(app(), BaseWebActivityShiWuShiWu.class).putExtra("urlStr", page + "?a=1").putExtra("title", "隐私政策")).setup().get();
        assertEquals(page + "?a=1", ((WebView) withQuery.findViewById(R.id.webView)).getUrl());
    }

    @Test
    public void webActivityLoadsItsUrl() {
        // This screen reads the extra named url, not urlStr as the first screen does.
        WebActivityShiWu web = Robolectric.buildActivity(WebActivityShiWu.class,
                new Intent(app(), WebActivityShiWu.class).putExtra("url", "https://example.com/a")).setup().get();
        // A url without a query is expected back unchanged, so this screen appends nothing.
        assertEquals("https://example.com/a", ((WebView) web.findViewById(R.id.webView2)).getUrl());
    }
}
