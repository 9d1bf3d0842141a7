package com.talbevia.live.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.quararen.ut.SpUtil;
import com.talbevia.live.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A1: the privacy agreement on first launch. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static DialogFragment dialog(SplashActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        return dialog != null && dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    private static void click(DialogFragment dialog, int id) {
        assertTrue(dialog.requireView().findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchAsksForTheAgreementUntilItIsAccepted() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment agreement = dialog(splash, "ProtocolTipDialog");
        assertNotNull(agreement);

        // Declining shows the second prompt over the agreement; "return" brings the agreement back.
        click(agreement, R.id.tvDisagree);
        DialogFragment again = dialog(splash, "ProtocolAgainTipDialog");
        assertNotNull(again);
        click(again, R.id.tvReturn);
        assertNull(dialog(splash, "ProtocolAgainTipDialog"));
        assertNotNull(dialog(splash, "ProtocolTipDialog"));
        assertFalse(SpUtil.get("protocolConfig").readBoolean("isAgreeProtocol", false));

        click(agreement, R.id.tvAgree);
        assertNull(dialog(splash, "ProtocolTipDialog"));
        assertTrue(SpUtil.get("protocolConfig").readBoolean("isAgreeProtocol", false));

        // The choice is kept: the next launch goes straight on.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(dialog(second, "ProtocolTipDialog"));
        assertEquals(0, second.getSupportFragmentManager().getFragments().size());
    }
}
