/*
 * Runs a voice search screen: it starts a speech recognizer, turns its events into a search
 * phrase, asks the presenter for matching apps and opens the match. initView sets up the title, a
 * pulsing animation for the second voice button and the recognizer, while initData creates the
 * presenter and requests hint keywords, which come back through showAppNames into a grid.
 * Recognizer events reach onEvent, which stores the best phrase in recognizedText and passes it to
 * onSpeechRecognized. Search results return through showApps, which branches on how many apps
 * matched.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.presenter.SearchPresenter;
import com.torritro.mobile.hft.ui.activity.AppResultActivity;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;
import com.torritro.mobile.hft.ui.fragment.base.BaseFragment;
import com.torritro.mobile.hft.ui.view.AppView;
import com.torritro.mobile.hft.ui.view.RoundLightBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the recognizer's EventListener and as the AppView that SearchPresenter calls back
 * into.
 */
public class SpeechFragment extends BaseFragment<SearchPresenter> implements EventListener, AppView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.backImg)
    ImageView backImg;

    @BindView(R.id.speech_grid)
    GridView speechGrid;

    @BindView(R.id.iv_voice1)
    Button ivVoice1;

    @BindView(R.id.iv_voice2)
    Button ivVoice2;

    @BindView(R.id.speech_circular)
    RoundLightBarView speechCircular;

    @BindView(R.id.speech_img)
    ImageView speechImg;

    @BindView(R.id.speech_l)
    LinearLayout speechL;

    @BindView(R.id.speech_ll)
    LinearLayout speechLl;

    @BindView(R.id.result_word)
    TextView resultWord;

    @BindView(R.id.speech_rl)
    RelativeLayout speechRl;

    Unbinder unbinder;


    /**
     * Recognizer created in initRecognizer; startRecognition, stopRecognition and onDestroy all
     * send their commands through it.
     */
    private EventManager asr;

    /**
     * Backing list of the hint grid; each entry maps "key" to one name, which the adapter shows in
     * grid_text.
     */
    private List<Map<String, String>> gridItems = new ArrayList<>();
    private SimpleAdapter resultAdapter;

    boolean hasResult = false;//是否有结果

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech;
    }

    @Override
    protected void initData() {
        presenter = new SearchPresenter(this);
        presenter.loadTipKeywords();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        ivLeft.setVisibility(View.GONE);
        tvTitle.setText("语音搜索");
        backImg.setVisibility(View.GONE);
        // Both animators scale the second voice button through the same eleven keyframes: from 1
        // down to 0.8, up to 1.5, down to 0.6 and back to 1. Each pass takes one second and
        // repeats without end, so X and Y pulse together. They are not started here; the touch
        // listener on the first voice button receives them.
        ObjectAnimator objAnimatorX = ObjectAnimator.ofFloat(ivVoice2, "scaleX", 1, 0.9f, 0.8f, 1.2f, 1.5f, 1.2f, 0.8f, 0.6f, 0.8f, 0.9f, 1);
        objAnimatorX.setDuration(1000);
        objAnimatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        objAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator objAnimatorY = ObjectAnimator.ofFloat(ivVoice2, "scaleY", 1, 0.9f, 0.8f, 1.2f, 1.5f, 1.2f, 0.8f, 0.6f, 0.8f, 0.9f, 1);
        objAnimatorY.setDuration(1000);
        objAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        objAnimatorY.setInterpolator(new AccelerateDecelerateInterpolator());

        // The circular indicator starts hidden; the final-result, nlu_result and finish branches
        // of onEvent hide it again.
        speechCircular.setVisibility(View.GONE);

        ivVoice1.setOnTouchListener(new SpeechTouchListener(this,objAnimatorX,objAnimatorY));
        initRecognizer();
    }

    public void initRecognizer() {
        // asr must exist before startRecognition, stopRecognition or onDestroy run, since each of them
        // calls it.
        asr = EventManagerFactory.create(activity, "asr");
        //添加当前Fragment为EventListener 监听输出事件
        asr.registerListener(this);

        // The adapter reads gridItems by reference, so showAppNames refills that same list and
        // notifies the adapter instead of replacing the list.
        resultAdapter = new SimpleAdapter(activity, gridItems, R.layout.item_speech_grid_text, new String[]{"key"}, new int[]{R.id.grid_text});
        speechGrid.setAdapter(resultAdapter);
        speechGrid.setEnabled(false);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Last phrase taken from the recognizer. onEvent sets it from the best_result of a final
     * result and then from any semantic key; showApps echoes it when nothing matches.
     */
    String recognizedText;

    /**
     * A null or empty phrase only shows a toast. Otherwise the presenter searches apps, a progress
     * message shows the phrase, and the matches arrive later in showApps.
     */
    public void onSpeechRecognized(String results) {
        if (!TextUtils.isEmpty(results)) {
            presenter.searchApps(results);
            showProgressBar("语音识别结果："+results+"，正在跳转该应用");
        } else {
            Toast.makeText(activity, "未识出说话内容", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {

        String logTxt = "name: " + name;

        if (name.equals("asr.ready")) {
            // 引擎准备就绪，可以开始说话
            logTxt += "引擎准备就绪，可以开始说话";

        } else if (name.equals("asr.begin")) {
            // 检测到用户的已经开始说话
            logTxt += "检测到用户的已经开始说话";

        } else if (name.equals("asr.end")) {
            // 检测到用户的已经停止说话
            logTxt += "检测到用户的已经停止说话";
            if (params != null && !params.isEmpty()) {
                logTxt += "params :" + params + "\n";
            }

        } else if (name.equals("asr.partial")) {
            // 临时识别结果
            logTxt += "识别临时识别结果";
            if (params != null && !params.isEmpty()) {
                logTxt += "params :" + params + "\n";
            }
            // The params of a partial event are JSON. A result_type of final_result marks the last
            // hypothesis: its best_result becomes the phrase and the first voice button is enabled
            // again.
            JSONObject jsonObject = JSONObject.parseObject(params);
            String resultType = jsonObject.getString("result_type");

            if (resultType != null && resultType.equals("final_result")) {   //最终识别结果
                speechCircular.setVisibility(View.GONE);
                ivVoice1.setEnabled(true);
                recognizedText = jsonObject.getString("best_result");
            }

            // When params mentions nlu_result, the semantic result is JSON text in data, from
            // offset for length bytes, decoded with the platform default charset.
            if (params.contains("\"nlu_result\"")) {
                if (length > 0 && data.length > 0) {
                    String nlu_result = new String(data, offset, length);
                    if (nlu_result != null) {
                        // 语义理解结果
                        JSONObject jsonObject2 = JSONObject.parseObject(nlu_result);
                        // The path followed is merged_res, then semantic_form, then its results
                        // array; each element is parsed to a map whose "object" entry holds the
                        // slots.
                        if (jsonObject2.toString().contains("results")) {
                            List<HashMap> listResults = JSON.parseArray(jsonObject2.getJSONObject("merged_res")
                                .getJSONObject("semantic_form").getJSONArray("results").toJSONString(), HashMap.class);
                            String textResults = "";
                            String key = "";
                            // Within one item the checks run _content, _item, _subject, so a later
                            // key overrides an earlier one: with _content "map" and _subject
                            // "bus", the key is "bus". Across items the last one with a non-empty
                            // key wins. An item with no key leaves recognizedText unchanged.
                            for (HashMap item : listResults) {
                                key = "";
                                JSONObject object = (JSONObject) item.get("object");

                                if (object.containsKey("_content")) {
                                    key = object.getString("_content");
                                }
                                if (object.containsKey("_item")) {
                                    key = object.getString("_item");
                                }
                                if (object.containsKey("_subject")) {
                                    key = object.getString("_subject");
                                }

                                if (!TextUtils.isEmpty(key)) {
                                    textResults = key;
                                    recognizedText = textResults;
                                }
                            }
                        }
                    }
                }
                // Once nlu_result is seen, the search starts even if no semantic key was found. It
                // uses the final best_result or, if neither was set, whatever recognizedText held
                // before; a null phrase only produces the toast.
                speechCircular.setVisibility(View.GONE);
                ivVoice1.setEnabled(true);
                hasResult = true;
                onSpeechRecognized(recognizedText);
            }
        } else if (name.equals("asr.finish")) {
            speechCircular.setVisibility(View.GONE);
            ivVoice1.setEnabled(true);
            logTxt += "识别结束";
            if (params != null && !params.isEmpty()) {
                logTxt += "params :" + params + "\n";
            }
            JSONObject jsonObject = JSONObject.parseObject(params);
            int resultType = jsonObject.getInteger("error");
            if (resultType != 0) {
                hasResult = true;
                int errorCode = jsonObject.getInteger("sub_error");
                // Codes 2, 1, 6 and 7 each have their own message. sub_error is consulted only
                // when error is none of these: for example, error 3 with sub_error 3101 shows the
                // no-speech message.
                if (resultType == 2) {
                    Toast.makeText(activity, "网络连接失败", Toast.LENGTH_LONG).show();
                } else if (resultType == 1) {
                    Toast.makeText(activity, "网络连接超时", Toast.LENGTH_LONG).show();
                } else if (resultType == 6) {
                    Toast.makeText(activity, "语音识别超时", Toast.LENGTH_LONG).show();
                } else if (resultType == 7) {
                    Toast.makeText(activity, "您好像没有说话，请尽量说的清楚一些", Toast.LENGTH_LONG).show();
                } else if (errorCode == 3101) {
                    Toast.makeText(activity, "长时间未检测到人说话，请重新识别", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 发送start命令， 开始识别
     */
    final void startRecognition() {
        // A LinkedHashMap keeps the options in insertion order when org.json turns them into the
        // JSON string.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        // 设置识别参数
        params.put("accept-audio-volume", false);
        params.put("pid", 15361);
        String json = new org.json.JSONObject(params).toString();
        // The start command carries its options as a JSON string and no audio, so data is null and
        // offset and length are 0.
        asr.send("asr.start", json, null, 0, 0);
    }

    /**
     * 发送stop命令
     */
    final void stopRecognition() {
        // asr.stop carries no parameters or data.
        asr.send("asr.stop", null, null, 0, 0);
    }

    /**
     * The cancel sent here ends any recognition still running, and it needs asr to have been
     * created in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 发送取消事件
        asr.send("asr.cancel", "{}", null, 0, 0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding happens after the base class inflates the view, and the Unbinder kept here is
        // released in onDestroyView, once per created view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showApps(Map<String, AppInfo> apps) {
        if (apps == null || apps.size() == 0) {
            speechL.setVisibility(View.VISIBLE);
            resultWord.setText("“" + recognizedText + "”");
            speechLl.setVisibility(View.GONE);
        } else if (apps.size() > 1) {
            // Null keys are skipped, so names can be shorter than apps; AppItemClickListener gets
            // both the map and this list to resolve a tapped row.
            final List<String> names = new ArrayList<>();
            for (String name : apps.keySet()) {
                if (name != null) {
                    names.add(name);
                }
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.speech_key_word_list, null);
            View empty = view.findViewById(R.id.speech_key_view);
            ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names);
            final ListView listView = (ListView) view.findViewById(R.id.speech_key_list);
            listView.setAdapter(listAdapter);
            final com.example.zhouwei.library.a popupWindow = new com.example
                .zhouwei.library.d(activity).a(view)
                .a(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .b(true)
                .a()
                .a(speechRl, Gravity.CENTER, 0, 0);

            empty.setOnClickListener(v -> popupWindow.a());

            listView.setOnItemClickListener(new AppItemClickListener(this, apps, names, popupWindow));
        } else {
            // With exactly one entry, the iterator yields the only key.
            Iterator<String> iterator = apps.keySet().iterator();
            if (iterator.hasNext()) {
                AppInfo app = apps.get(iterator.next());
                // A visitType of "0" opens without a login; any other value needs
                // LoginChecker.ensureLoggedIn to return true. The visit is recorded under the
                // current user before navigating.
                if (app.getVisitType().equals("0") || LoginChecker.ensureLoggedIn()) {
                    presenter.recordVisit(activity, UserInfo.getUserInfo().getUserId(), app.getId());
                    Intent intent ;
                    // An app with a non-empty third-party list goes to AppResultActivity, with
                    // that list and the app name as title; any other app opens in WebViewActivity.
                    // Both receive the app link as URL.
                    boolean isSuccess = app.getThirdList() != null &&
                        app.getThirdList().size() != 0;
                    if (isSuccess) {
                        intent = new Intent(activity, AppResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("apps", (Serializable) app.getThirdList());
                        bundle.putString("title", app.getAppName());
                        intent.putExtras(bundle);
                    } else {
                        intent = new Intent(activity, WebViewActivity.class);
                    }
                    intent.putExtra("URL", app.getAppLink());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void showAppNames(List<String> names) {
        // A null or empty list leaves the current hints in place.
        if (names == null || names.size() == 0)
            return;
        // Clearing before refilling replaces the old hints instead of appending to them.
        gridItems.clear();
        for (String name : names) {
            Map<String, String> item = new HashMap<>();
            item.put("key", name);
            gridItems.add(item);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void netError() {
        // Besides the base handling, a toast reports that the server could not be reached.
        super.netError();
        showToast("服务器访问失败");
    }
}
