/*
 * Robolectric tests of small device and cloud-config helpers: routing of file listeners in
 * CloudConfig, process-name lookup by pid, the Android-id and MAC readers, and a request throttle.
 * Each test builds its own objects against the Robolectric application context. System values such
 * as running processes and secure settings are set through Robolectric shadows before the helper
 * under test reads them.
 */
package com.ixtavio.cmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import com.heytap.log.Logger;
import com.heytap.nearx.cloudconfig.CloudConfig;
import com.heytap.nearx.cloudconfig.api.ConfigProvider;
import com.heytap.nearx.cloudconfig.cache.FileProviderA;
import com.heytap.nearx.cloudconfig.cache.FileProviderB;
import com.heytap.nearx.cloudconfig.process.ProcessNameResolver;
import com.ixtavio.cmn.biz.requeststatistic.throttle.RequestThrottle;
import com.ixtavio.cmn.biz.ststrategy.deviceid.DeviceId;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndCloudConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps in itself, as a list, each file-change listener that CloudConfig adds during register,
     * so the test can invoke them directly. It implements ConfigProvider and both file-provider
     * interfaces at once.
     */
    static class Provider extends ArrayList<Function2<? super String, ? super File, Unit>>
            implements ConfigProvider<File>, FileProviderA, FileProviderB {
        @Override
        public void addFileChangeListener(Function2<? super String, ? super File, Unit> listener) {
            add(listener);
        }
    }

    @Test
    public void configFileHeardOnce() {
        CloudConfig cloudConfig = new CloudConfig(new Logger());
        List<File> heard = new ArrayList<>();
        cloudConfig.registerFileListener("a", heard::add);
        // The listener for "b" fails the test if it is ever called, which proves that events named
        // "a" reach only the "a" listener.
        cloudConfig.registerFileListener("b", file -> fail());
        Provider provider = new Provider();
        cloudConfig.register(provider);
        provider.forEach(listener -> listener.invoke("a", new File("a.json")));
        // The same name and file are announced twice, yet the "a" listener must hear the file only
        // once.
        provider.forEach(listener -> listener.invoke("a", new File("a.json")));
        assertEquals(List.of(new File("a.json")), heard);
    }

    @Test
    public void processNameOfThisPid() {
        // Two processes are shadowed, one at this pid plus 1 and one at this pid. The resolver
        // must pick the name whose pid matches, "app:remote", and not simply the first entry in
        // the list.
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo("other", Process.myPid() + 1, null),
                new ActivityManager.RunningAppProcessInfo("app:remote", Process.myPid(), null)));
        assertEquals("app:remote", ProcessNameResolver.INSTANCE.getProcessName(context));
    }

    @Test
    public void androidIdOrEmpty() {
        // With no ANDROID_ID set, the reader gives an empty string rather than null. After one is
        // put into secure settings, it returns that value.
        assertEquals("", DeviceId.getAndroidId(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a");
        assertEquals("5f2a", DeviceId.getAndroidId(context));
        // A null context also gives an empty string instead of throwing.
        assertEquals("", DeviceId.getAndroidId(null));
    }

    @Test
    public void macAddressOrEmpty() {
        // Under Robolectric the reader returns this fixed address; a null context gives an empty
        // string.
        assertEquals("02:00:00:00:00:00", DeviceId.getMacAddress(context));
        assertEquals("", DeviceId.getMacAddress(null));
    }

    @Test
    public void throttleStartsOncePerTicket() {
        List<RequestThrottle.Ticket> tickets = new ArrayList<>();
        // The throttle is built with a starter that records each ticket it issues and a 500 ms
        // spacing. Two starts in a row issue just one ticket, because the first is still open.
        RequestThrottle throttle = new RequestThrottle(tickets::add, 500);
        throttle.tryStart();
        throttle.tryStart();
        tickets.get(0).cancel();
        SystemClock.sleep(499);
        // Cancelling ticket 0 does not free the throttle at once: 499 ms later a start is still
        // refused, and tickets stays at 1.
        throttle.tryStart();
        assertEquals(1, tickets.size());
        SystemClock.sleep(1);
        throttle.tryStart();
        tickets.get(0).finish();
        SystemClock.sleep(500);
        // The start at 500 ms and this one, made after ticket 0 is finished and 500 ms more have
        // passed, together issue exactly one new ticket, for two.
        throttle.tryStart();
        assertEquals(2, tickets.size());
        tickets.get(1).finish();
        SystemClock.sleep(500);
        // Finishing ticket 1 and waiting another 500 ms lets a third ticket start.
        throttle.tryStart();
        assertEquals(3, tickets.size());
    }
}
