package com.talbevia.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.example.libv2im.ImMessageListenerManager;
import com.galmeto.base.env.EnvironmentConfig;
import com.im.libim.IMMiddleInterface;
import com.quararen.ut.SpUtil;
import com.standin.server.StandInServer;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's state after its start, and waiting for its background work. */
public final class AppTests {
    private AppTests() {
    }

    /** The state the splash leaves: the agreement accepted and the servers set up, the stand-in running. */
    public static void started() {
        // The IM's listeners are static: those of an earlier test's screens go, as their screens would.
        IMMiddleInterface.Companion.getImC2cPrivateMsgListenerList().clear();
        ImMessageListenerManager.Companion.getRefreshMessageListenerList().clear();
        ImMessageListenerManager.Companion.getDeleteConversation().clear();
        StandInServer.ensureRunning();
        SpUtil.get("protocolConfig").saveData("isAgreeProtocol", true);
        EnvironmentConfig.init(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper and the network threads run until the condition holds (at most 10 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Whether the app has started an activity of that class since the last look (the intent, or null). */
    public static Intent started(Class<?> activity) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
