// Stand-in for the feedback client of the remote feedback server (not reachable here): posts to the URL of setting "feedback.url" (a system property; by default this machine).
package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import app.launcher.callbacks.NotificationWorker;
import app.launcher.callbacks.ToolbarMessageHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/** Uploads the feedback given as extra "data" and, while running, polls for replies. */
public class GetFeedBackService extends Service {
    public static String broadcastAction = "com.example.feedback_client.FEEDBACK_REPLY";
    public String feedbackData;
    public volatile boolean running;
    public SharedPreferences preferences;
    public final JSONObject requestJson = new JSONObject();
    public long interval = 60000;
    public Handler handler;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (handler == null) handler = new ToolbarMessageHandler(this, 4);
        feedbackData = intent == null ? null : intent.getStringExtra("data");
        handler.sendEmptyMessage(1);
        if (!running) {
            running = true;
            new NotificationWorker(this, 2).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Posts body to the server; for what 2 its answer becomes feedbackData and is published. */
    public void sendRequest(int what, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("feedback.url", "http://localhost:8080/feedback") + "?what=" + what).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes("UTF-8"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                for (int b; (b = in.read()) != -1; ) out.write(b);
            }
            getSharedPreferences("cache", MODE_PRIVATE).edit().putLong("time", System.currentTimeMillis()).apply();
            if (what == 2) {
                feedbackData = out.toString("UTF-8");
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
