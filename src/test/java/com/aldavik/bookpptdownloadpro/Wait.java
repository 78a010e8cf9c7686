package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Lets background work (requests, tasks, downloads) finish: runs the main looper until the condition holds. */
public final class Wait {
    public static void until(BooleanSupplier condition) {
        // Each wait gets 15 seconds before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs what background threads posted to the main thread, such as download listener
            // calls.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a download to reach the file's full size, then checks it holds exactly those bytes. */
    public static void forFile(File file, byte[] bytes) throws IOException {
        // Only the length is polled. The content is compared once the size matches.
        until(() -> file.length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
    }
}
