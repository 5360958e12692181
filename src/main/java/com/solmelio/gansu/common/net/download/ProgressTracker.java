/*
 * Callback that a download reports to: the bytes written so far, the expected total, and whether
 * it has finished.
 */
package com.solmelio.gansu.common.net.download;

public class ProgressTracker {
    public interface Listeners {
        interface ProgressListener {
            void onProgress(long done, long total, boolean finished);
        }
    }
}
