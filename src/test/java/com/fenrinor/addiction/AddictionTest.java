package com.fenrinor.addiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.standin.server.LiveApi;
import com.talbevia.live.AppTests;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E5: the anti-addiction real-name check. */
@RunWith(RobolectricTestRunner.class)
public class AddictionTest {

    private static void fetchStatus(String uid) {
        AtomicBoolean done = new AtomicBoolean();
        PreventAddictionView.Companion.checkAddictionAuth(uid, b -> {
            done.set(true);
            return Unit.INSTANCE;
        });
        AppTests.waitFor("the status", done::get);
    }

    @Test
    public void aRealNameWithAWellFormedIdPasses() {
        AppTests.started();
        JSONObject user = LiveApi.newUser(null, "password-a", null);
        ReposityManager.get().getRepo(LoginReposity.class).login(user.getString("uid"), "password-a", "")
                .subscribe(EnvironmentConfig::onLogin);
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == user.getIntValue("uid"));
        fetchStatus(user.getString("uid"));
        assertEquals("1", PreventAddictionView.Companion.getAddictionModel().is_new());

        // As the account-switch screen opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddicationActivity.class).putExtra("source", 2);
        AddicationActivity form = Robolectric.buildActivity(AddicationActivity.class, intent).setup().get();
        AppTests.click(form.findViewById(R.id.tvOK));
        assertEquals("请输入身份证", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etIdCard)).setText("110105194912310021");
        AppTests.click(form.findViewById(R.id.tvOK));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        AppTests.click(form.findViewById(R.id.tvOK));
        AppTests.waitFor("the refusal", () -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.etIdCard)).setText("11010519491231002X");
        AppTests.click(form.findViewById(R.id.tvOK));
        AppTests.waitFor("the form closing", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", PreventAddictionView.Companion.getAddictionModel().is_auth());
        assertEquals("0", PreventAddictionView.Companion.getAddictionModel().is_new());

        PreventAddictionView.Companion.setAddictionModel(null);
        fetchStatus(user.getString("uid"));
        assertEquals("1", PreventAddictionView.Companion.getAddictionModel().is_auth());
        assertTrue(user.containsKey("authCard"));
    }
}
