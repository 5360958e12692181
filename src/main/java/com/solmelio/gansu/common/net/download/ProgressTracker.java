package com.solmelio.gansu.common.net.download;

public class ProgressTracker {
    public static class Listeners {
        public interface ProgressListener {
            void onProgress(long done, long total, boolean finished);
        }
    }
}
