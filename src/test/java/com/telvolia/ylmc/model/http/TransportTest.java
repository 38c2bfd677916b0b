package com.telvolia.ylmc.model.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.telvolia.mcsappframework.crypto.AesCipher;
import com.telvolia.mcsappframework.crypto.RsaCipher;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.AppMenu;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The SOAP transport against the server stand-in, through the app's own service calls. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Reply reply = new Reply();

    @SuppressWarnings("rawtypes")
    static class Reply implements IWebServiceCallback {
        Boolean succeeded;
        int what, code;
        Object data;
        String message;

        @Override
        public void onSucceed(int what, Object data, String message, int code) {
            this.what = what;
            this.data = data;
            this.message = message;
            this.code = code;
            succeeded = true;
        }

        @Override
        public void onFailure(int what, int errorEnu, String errorMsg) {
            this.what = what;
            this.code = errorEnu;
            this.message = errorMsg;
            succeeded = false;
        }
    }

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void keyExchangeThenLogin() throws Exception {
        exchangeKeys();
        UserLoginImpl.getInstance().Login(974, "demo", "123456", "", DeviceInfo.getDeviceId(app), "{}", reply);
        await(() -> reply.succeeded != null);
        assertTrue(reply.message, reply.succeeded);
        ArrayMap<String, String> map = (ArrayMap<String, String>) reply.data;
        assertEquals("demo", new Gson().fromJson(map.get("UserInfo"), LoginUser.class).getUserName());
        assertTrue(new Gson().fromJson(map.get("AppMenuList"), AppMenu[].class).length > 1);
        assertFalse(map.get("Authkey").isEmpty());
    }

    @Test
    public void negativeReturnFailsWithReturnInfo() throws Exception {
        exchangeKeys();
        UserLoginImpl.getInstance().LoginEX(1012, "demo", "wrong", "", "", reply);
        await(() -> reply.succeeded != null);
        assertFalse(reply.succeeded);
        assertEquals(1012, reply.what);
        assertEquals(-1, reply.code);
        assertEquals("用户名或密码错误", reply.message);
    }

    @Test
    public void unknownAuthKeyGoesBackToLogin() throws Exception {
        PreferenceCache.getInstance().putCached("AuthKey", "not-issued", 120);
        UserLoginImpl.getInstance().Logout(984, reply);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("长时间未操作，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, reply.succeeded);
    }

    @Test
    public void noNetworkFailsAtOnce() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserLoginImpl.getInstance().Logout(984, reply);
        assertFalse(reply.succeeded);
        assertEquals(-888888, reply.what);
        assertEquals("当前网络不可用，请检查网络情况", reply.message);
    }

    @Test
    public void unreachableServerFails() {
        TestServer.whileDown(() -> {
            UserLoginImpl.getInstance().Logout(984, reply);
            await(() -> reply.succeeded != null);
        });
        assertFalse(reply.succeeded);
        assertEquals(-888888, reply.what);
        assertEquals("无法连接服务器，请检查网络", reply.message);
    }

    /** The key exchange as AppInitPresenter does it: RSA public key out, AES key and IV back. */
    private void exchangeKeys() throws Exception {
        Reply keys = new Reply();
        RsaCipher.generateKeys();
        UserLoginImpl.getInstance().ApplyAESEncryptKey(1015, DeviceInfo.getDeviceId(app),
                RsaCipher.Keys.publicModulus, RsaCipher.Keys.publicExponent, keys);
        await(() -> keys.succeeded != null);
        assertTrue(keys.message, keys.succeeded);
        ArrayMap<String, String> map = (ArrayMap<String, String>) keys.data;
        java.security.PrivateKey key = RsaCipher.loadPrivateKey(RsaCipher.Keys.privateKey);
        AesCipher.saveKeys(RsaCipher.decrypt(key, map.get("CryptAESKey")), RsaCipher.decrypt(key, map.get("CryptAESIV")));
    }

    /** Idles the main looper (where replies arrive) until done, for at most 15 s. */
    private static void await(Callable<Boolean> done) {
        try {
            for (long end = System.currentTimeMillis() + 15000; !done.call() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no reply in time", done.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
