/*
 * Reads back, in log order, the messages logged under "Unity", and lets a test poll for them:
 * await sleeps 100 ms up to 50 times, then returns what has arrived, which may still be fewer than
 * count.
 */
package com.dormevan.mjws.yj;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads what reached the game: the Unity stand-in logs each message under the tag "Unity". */
final class UnityMessages {
    static List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits up to five seconds for the count-th message; the login check answers from another thread. */
    static List<String> await(int count) throws InterruptedException {
        for (int i = 0; i < 50 && sent().size() < count; i++) {
            Thread.sleep(100);
        }
        return sent();
    }
}
