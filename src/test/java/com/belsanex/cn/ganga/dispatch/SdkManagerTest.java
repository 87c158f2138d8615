/*
 * Robolectric tests of SdkManager's init path with UnityActivity as the host. One test uses the
 * manifest's channel class and expects "success" together with attach and release; the other sets
 * channel_class to a class that cannot be loaded.
 */
package com.belsanex.cn.ganga.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.dormevan.mjws.yj.UnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * Every state passed to the listener, in order, so each test can check what it heard and how
     * many times.
     */
    private final List<String> states = new ArrayList<>();
    private final SFOnlineInitListener listener = new SFOnlineInitListener() {
        public void onResponse(String state, String msg) {
            states.add(state);
        }
    };

    @Test
    public void initAttachesTheActivityAndDestroyReleasesIt() {
        // setup takes the activity through create, start and resume.
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        SdkManager manager = new SdkManager();
        // Called on the main thread, so InitTask has already run when this returns.
        manager.onCreate(activity, listener);
        assertSame(activity, manager.activity);
        manager.onDestroy(activity);
        assertNull(manager.activity);
        assertEquals(Arrays.asList("success"), states);
    }

    @Test
    public void initAnswersFailWhenTheChannelCannotBeHad() {
        Application app = RuntimeEnvironment.getApplication();
        // Changes the meta-data before the activity is built, so any later read of channel_class
        // sees the class that cannot be loaded.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("channel_class", "com.channel.Missing");
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        // InitTask catches nothing: with no channel its later steps throw
        assertThrows(NullPointerException.class, () -> new SdkManager().onCreate(activity, listener));
        // init answered "fail" exactly once before the later step threw.
        assertEquals(Arrays.asList("fail"), states);
    }
}
