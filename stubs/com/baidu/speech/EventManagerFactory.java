/*
 * Stand-in for the Baidu speech SDK (microphone and recognition server, not served; plain
 * stand-in). The recognizer it makes "hears" the text set in the system property
 * "baidu.speech.heard" when "asr.start" is sent. Its events reach the listeners on the main thread:
 * on start "asr.ready", and "asr.begin" when there is text; on "asr.stop", with text, "asr.end",
 * an "asr.partial" with result_type "final_result" and best_result the text, an "asr.partial" with
 * result_type "nlu_result" carrying the understanding (JSON merged_res.semantic_form.results[0]
 * .object._content = the text) in its data, and "asr.finish" with error 0; without text only
 * "asr.finish" with error 7 (no speech). "asr.cancel" drops what is still to come.
 */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        // The context and name are ignored, and this always gives a recognizer, unlike the Baidu
        // SDK, where the name picks the manager ("asr" for recognition, "wp" for wake-up).
        return new Recognizer();
    }

    private static final class Recognizer implements EventManager {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<EventListener> listeners = new ArrayList<>();
        private String heard;

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            // Only the event name counts here; params, data, offset and length are ignored, unlike
            // the Baidu SDK, which reads its recognition settings from the JSON params sent with
            // "asr.start".
            try {
                if ("asr.start".equals(name)) {
                    heard = System.getProperty("baidu.speech.heard", "");
                    post("asr.ready", new JSONObject(), null);
                    if (!heard.isEmpty()) {
                        post("asr.begin", new JSONObject(), null);
                    }
                } else if ("asr.stop".equals(name) && heard != null) {
                    finish(heard);
                    heard = null;
                } else if ("asr.cancel".equals(name)) {
                    heard = null;
                    main.removeCallbacksAndMessages(null);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private void finish(String text) throws JSONException {
            if (text.isEmpty()) {
                post("asr.finish", new JSONObject().put("error", 7).put("sub_error", 7001)
                        .put("desc", "No speech heard"), null);
                return;
            }
            post("asr.end", new JSONObject(), null);
            JSONArray results = new JSONArray().put(text);
            post("asr.partial", new JSONObject().put("results_recognition", results)
                    .put("result_type", "final_result").put("best_result", text), null);
            JSONObject understanding = new JSONObject().put("raw_text", text).put("merged_res",
                    new JSONObject().put("semantic_form", new JSONObject().put("raw_text", text).put("results",
                            new JSONArray().put(new JSONObject().put("object", new JSONObject().put("_content", text))))));
            post("asr.partial", new JSONObject().put("results_recognition", results)
                    .put("result_type", "nlu_result").put("best_result", text),
                    understanding.toString().getBytes(StandardCharsets.UTF_8));
            post("asr.finish", new JSONObject().put("error", 0).put("sub_error", 0)
                    .put("desc", "Speech Recognize success."), null);
        }

        private void post(String name, JSONObject params, byte[] data) {
            main.post(() -> {
                for (EventListener listener : listeners) {
                    listener.onEvent(name, params.toString(), data, 0, data == null ? 0 : data.length);
                }
            });
        }
    }
}
