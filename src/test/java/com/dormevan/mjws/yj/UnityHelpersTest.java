/*
 * Robolectric tests for the game's Android helpers, each checking one helper against values the
 * test plants in system services, or against the manifest meta-data, version and assets packaged
 * with the app. Before each test a UnityActivity is built and driven to the resumed state, and the
 * application is taken from the runtime, so both are ready before any helper runs. Some tests
 * change an object after handing it to a shadow, so their later asserts depend on the shadow
 * keeping that same object and not a copy. The signature test plants a certificate taken from the
 * JDK's trust store.
 */
package com.dormevan.mjws.yj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.android.tool.AndroidTool;
import com.dorrorix.ProxyApplication;
import com.dorrorix.UnityTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UnityHelpersTest {
    private UnityActivity activity;
    private Application app;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so the activity is already running;
        // installApkOpensTheArchive later reads the started intent from this activity.
        activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void copyToClipboardCopiesTrimmedTextAndShowsTheTip() {
        // The input carries two leading spaces and a trailing space and newline; the expected
        // "CODE-42" shows both ends are trimmed. The second argument is the toast text.
        AndroidTool.CopyToClipboard("  CODE-42 \n", "copied");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-42", clipboard.getText().toString());
        assertEquals("copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void metaDataIsReadOrDefaulted() {
        assertEquals("true", AndroidTool.GetActivityMetaData("unityplayer.UnityActivity"));
        // A key that is absent gives an empty string from AndroidTool, never null; MetaDataUtil
        // instead returns the default the caller passes, here "none".
        assertEquals("", AndroidTool.GetActivityMetaData("missing"));
        assertEquals("stub", AndroidTool.GetApplicationMetaData("channel_id"));
        assertEquals("", AndroidTool.GetApplicationMetaData("missing"));
        assertEquals("mjws", MetaDataUtil.getMetaDataStringApplication(activity, "product_code", "none"));
        assertEquals("none", MetaDataUtil.getMetaDataStringApplication(activity, "missing", "none"));
        // This activity meta-data holds a class name, so it is compared with SplashActivity's name
        // rather than a literal.
        assertEquals(SplashActivity.class.getName(), MetaDataUtil.getMetaDataStringFromActivity(activity, "joywii_start_activity", "none"));
        assertEquals("none", MetaDataUtil.getMetaDataStringFromActivity(activity, "missing", "none"));
    }

    @Test
    public void assetsAreReadWithTheirLength() {
        // The expected bytes are the asset's exact UTF-8 content, trailing newline included. A
        // missing asset gives null for the data but 0 for the length.
        byte[] expected = "ajmdata placeholder\n".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(expected, AndroidTool.GetAssetsData("ajmdata"));
        assertEquals(expected.length, AndroidTool.GetAssetsDataLength("ajmdata"));
        assertNull(AndroidTool.GetAssetsData("missing"));
        assertEquals(0, AndroidTool.GetAssetsDataLength("missing"));
    }

    @Test
    public void packageFactsComeFromTheManifest() {
        assertEquals("com.dormevan.mjws.yj", AndroidTool.GetBundleIdentifier());
        assertEquals(3, AndroidTool.GetVersionCode());
        assertEquals("1.0.3", AndroidTool.GetVersionName());
    }

    @Test
    public void deviceIdIsEmptyWhenTheSystemRefusesIt() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // The device id is planted first, so the empty result below can come only from the missing
        // permission, not from a missing id.
        telephony.setDeviceId("860000000000001");
        telephony.setReadPhoneStatePermission(false);
        assertEquals("", AndroidTool.GetDeviceId());
        telephony.setReadPhoneStatePermission(true);
        assertEquals("860000000000001", AndroidTool.GetDeviceId());
    }

    @Test
    public void downloadPathNeedsMountedStorage() {
        // Before the storage state is set to mounted, the helper returns an empty string instead
        // of a path.
        assertEquals("", AndroidTool.GetDownloadPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), AndroidTool.GetDownloadPath());
    }

    @Test
    public void memoryAndWifiComeFromTheSystem() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 123456789;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertEquals(123456789, AndroidTool.GetSystemAvailableMemory());
        // 3L << 30 is 3221225472 bytes, above Integer.MAX_VALUE (2147483647), so the int result is
        // capped at MAX_VALUE rather than wrapping to a negative number. The same MemoryInfo
        // object is changed here.
        info.availMem = 3L << 30;
        assertEquals(Integer.MAX_VALUE, AndroidTool.GetSystemAvailableMemory());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        assertTrue(AndroidTool.GetWifiEnabled());
        wifi.setWifiEnabled(false);
        assertFalse(AndroidTool.GetWifiEnabled());
    }

    @Test
    public void installApkOpensTheArchive() {
        AndroidTool.InstallAPK("/sdcard/Download/game.apk");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("file:///sdcard/Download/game.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void decodeInitCopiesTheDataOnlyInTheAppsOwnProcess() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The ":push" suffix makes this process name differ from the package name, so DecodeInit
        // treats the call as coming from another process and copies nothing.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.dormevan.mjws.yj:push", 0, null);
        shadowOf(am).setProcesses(Collections.singletonList(other));
        UnityTool.DecodeInit(app);
        assertFalse(new File(app.getCacheDir(), "ajmdata").exists());

        // Renaming the same RuntimeInfo object makes the only listed process the app's own, so the
        // second call copies.
        other.processName = app.getPackageName();
        UnityTool.DecodeInit(app);
        for (String name : new String[] {"ajmdata", "ajmdata_stc", "ajmdata1", "ajmdata2"}) {
            // Each of the four assets must arrive in the cache directory with its content "<name>
            // placeholder\n" unchanged.
            assertEquals(name + " placeholder\n", new String(Files.readAllBytes(new File(app.getCacheDir(), name).toPath()), StandardCharsets.UTF_8));
        }
        // A missing asset makes the copy report false instead of throwing.
        assertFalse(UnityTool.CopyAssetFileToCache("missing", "missing"));
    }

    @Test
    public void gameStartsThroughTheProxy() {
        assertTrue(new ProxyApplication().initGame(app));
    }

    @Test
    public void decryptUndoesEncrypt() {
        SDK sdk = new SDK();
        // The text mixes Chinese characters with ASCII so that the round trip also covers
        // non-ASCII input; 0x5A3 is 1443. An empty string stays empty in both directions.
        String encrypted = sdk.Encrypt("登录 token=abc", 0x5A3);
        assertNotEquals("登录 token=abc", encrypted);
        assertEquals("登录 token=abc", sdk.Decrypt(encrypted, 0x5A3));
        assertEquals("", sdk.Encrypt("", 7));
        assertEquals("", sdk.Decrypt("", 7));
    }

    @Test
    public void signingCertificateIsLogged() throws Exception {
        // "changeit" is the JDK's default cacerts password; the first certificate found serves
        // only as some real X.509 certificate to plant.
        KeyStore store = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), "changeit".toCharArray());
        java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) store.getCertificate(store.aliases().nextElement());
        // Replaces the signatures in the package info the shadow PackageManager returns, so
        // getSignInfo reads this certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(cert.getEncoded())};
        Robolectric.buildActivity(SplashActivity.class).setup().get().getSignInfo();
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("aaa")) {
            logged.append(item.msg).append('\n');
        }
        // getSignInfo must log exactly four lines under tag "aaa", in this order: algorithm,
        // public key, serial number, subject.
        assertEquals("signName:" + cert.getSigAlgName() + "\npubKey:" + cert.getPublicKey() + "\nsignNumber:" + cert.getSerialNumber()
                + "\nsubjectDN:" + cert.getSubjectDN() + "\n", logged.toString());
    }
}
