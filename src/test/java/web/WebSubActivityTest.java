package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galmeto.base.R;
import com.galmeto.base.widget.CompatWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The protocol page: WebSubActivity.start opens the url under its title. */
@RunWith(RobolectricTestRunner.class)
public class WebSubActivityTest {

    @Test
    public void startShowsTheTitleAndLoadsTheUrl() {
        // Started from a screen, as the settings and login pages do.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        WebSubActivity.Companion.start(host, "https://www.app-host.example/register.html", "用户协议");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);

        WebSubActivity activity = Robolectric.buildActivity(WebSubActivity.class, intent).setup().get();
        assertEquals("用户协议", activity.getTitle().toString());
        CompatWebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://www.app-host.example/register.html", shadowOf(webView).getLastLoadedUrl());
    }
}
