package com.zallanor.sibionicscgm.http;

import android.content.Context;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.LoginResultBean;
import com.zallanor.sibionicscgm.http.bean.PersonInfo;
import com.zallanor.sibionicscgm.http.bean.PersonResultBean;
import com.zallanor.sibionicscgm.server.AppServer;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    private static final String PHONE = "13812345678";
    private Context context;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SettingManager.getInstance().init(context);
        server = new AppServer(context.getString(R.string.server_url));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void smsLoginNeedsTheIssuedCode() throws Exception {
        CommonResultBean sent = await(o -> Model.sendLoginVerifyCode(context, PHONE, o));
        assertEquals(200, sent.getCode());

        LoginResultBean wrong = await(o -> Model.loginVerifyCode(context, PHONE, "wrong", o));
        assertEquals(400, wrong.getCode());

        LoginResultBean ok = await(o -> Model.loginVerifyCode(context, PHONE, server.lastCode(PHONE), o));
        assertEquals(200, ok.getCode());
        assertEquals(PHONE, server.tokens.get(ok.getMessage()));
        assertNull(ok.getData());
    }

    @Test
    public void passwordLoginReturnsTheUploadedProfile() throws Exception {
        CommonResultBean registered = await(o -> Model.userRegister(context, PHONE, "secret1", o));
        assertEquals(201, registered.getCode());
        Throwable refused = await(o -> Model.userLogin(context, PHONE, "other1", (Observer) o));
        assertTrue(refused.toString().contains("HTTP 401"));

        SettingManager.getInstance().setPhoneNumber(PHONE);
        PersonInfo info = new PersonInfo();
        info.setBirth(696916800000L);
        info.setDrType("TYPE_1");
        info.setHeight(180f);
        info.setNickname("Li");
        info.setSex(1);
        info.setWeight(65.5f);
        PersonResultBean saved = await(o -> Model.syncPersonInfo(context, info, o));
        assertEquals(200, saved.getCode());

        LoginResultBean login = await(o -> Model.userLogin(context, PHONE, "secret1", o));
        assertEquals(200, login.getCode());
        assertEquals("696916800000", login.getData().getBirth());
        assertEquals(180, login.getData().getHeight());
        assertEquals("TYPE_1", login.getData().getDrType());
    }

    /** Runs the call and idles the main looper until its observer gets a result or an error. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Consumer<Observer<T>> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                result.set(t);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onComplete() {
            }
        });
        for (long end = System.currentTimeMillis() + 10000; result.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return (T) result.get();
    }
}
