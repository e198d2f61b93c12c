// Stand-in for the Flurry analytics SDK, which no registry here serves: sessions and events go to
// android.util.Log under the tag "FlurryAgent" instead of an analytics server.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";
    private static FlurryAgentListener listener;

    private FlurryAgent() {
    }

    public static void onStartSession(Context context) {
        Log.i(TAG, "session start: " + context.getClass().getSimpleName());
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end: " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "event " + eventId + " " + parameters);
    }

    public static class Builder {

        private FlurryAgentListener listener;

        /**
         * This stub ignores the arguments of these setters, whereas the Flurry SDK applies them to
         * its own logging, crash capture and session timeout when build runs.
         */
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withLogLevel(int level) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        public void build(Context context, String apiKey) {
            FlurryAgent.listener = listener;
            Log.i(TAG, "initialised with key " + apiKey);
        }
    }
}
