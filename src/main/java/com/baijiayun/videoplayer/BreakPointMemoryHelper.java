/*
 * Keeps a most-recent-first list of per-video playback positions and stores it as JSON in private
 * SharedPreferences under a single key. The constructor loads the list once. onCounter moves an
 * existing entry to the head, or inserts a new one there, trims the list to the size limit and
 * writes the whole list back. getPlayedPositionByVideoId reads a position from the same list. Both
 * paths set the video id on one shared probe model and pass it to indexOf. After release clears
 * the loaded flag, onCounter returns early and lookups return 0.
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baijiayun.videoplayer.bean.BreakPointMemoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;

/**
 * desc:断点记忆帮助类
 * <br/><br/>
 */
class BreakPointMemoryHelper {
    private static final String FILE_NAME = "BreakPointMemory";
    private static final String KEY = "BreakPointMemoryInfo";
    private static final int MAX_SIZE = 100;//最大记忆100条
    /**
     * Non-forced updates are saved only when the position is a multiple of this value; for
     * example, pos 10 is saved and pos 11 is skipped.
     */
    private static final int INTERVAL = 5;

    private LinkedList<BreakPointMemoryModel> linkedList;
    private boolean isDataLoaded = false;
    private Gson gson = new Gson();
    private SharedPreferences sp;
    /**
     * Reusable probe whose videoId is overwritten before every indexOf call, so lookups allocate
     * no model; which entry matches depends on the model's equals.
     */
    private BreakPointMemoryModel foo;

    BreakPointMemoryHelper(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        foo = new BreakPointMemoryModel(0, 0, 0);
        loadData();
    }

    private void loadData() {
        String json = sp.getString(KEY, null);
        // A missing or empty stored value starts an empty history.
        if (TextUtils.isEmpty(json)) {
            linkedList = new LinkedList<>();
        } else {
            try {
                Type type = new TypeToken<LinkedList<BreakPointMemoryModel>>() {
                }.getType();
                linkedList = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
                linkedList = new LinkedList<>();
            }
        }
        isDataLoaded = true;
    }

    /**
     * 记录打点事件
     *
     * @param videoId  视频id
     * @param pos      播放到第几秒
     * @param duration 视频总长度
     */
    public void onCounter(long videoId, int pos, int duration, boolean force) {
        if (videoId <= 0) {
            return;
        }
        if (!isDataLoaded) {
            return;
        }
        // force, used by updateImmediately, bypasses the interval check.
        if (!force && (pos % INTERVAL != 0)) {
            return;
        }
        BreakPointMemoryModel model;
        foo.videoId = videoId;

        int indexOf = linkedList.indexOf(foo);
        if (indexOf < 0) {
            model = new BreakPointMemoryModel(videoId, pos, duration);
        } else {
            // The existing entry is taken out and re-added at the head below, so the list stays
            // ordered by last update with one entry per matched video.
            model = linkedList.remove(indexOf);
            model.pos = pos;
            model.duration = duration;
        }
        linkedList.addFirst(model);
        // Each call adds at most one entry, so dropping one from the tail keeps the size at 100 or
        // less; the least recently updated video is forgotten.
        if (linkedList.size() > MAX_SIZE) {
            linkedList.removeLast();
        }
        // The whole list is serialized on every save; apply writes asynchronously.
        sp.edit().putString(KEY, gson.toJson(linkedList)).apply();
    }

    public void onCounter(long videoId, int pos, int duration) {
        onCounter(videoId, pos, duration, false);
    }

    public void updateImmediately(long videoId, int pos, int duration) {
        onCounter(videoId, pos, duration, true);
    }

    /**
     * 查询是否播放过此视频，如果有就返回上次播放点
     *
     * @return int 第x秒
     */
    int getPlayedPositionByVideoId(long videoId) {
        if (!isDataLoaded) {
            return 0;
        }
        foo.videoId = videoId;
        int indexOf = linkedList.indexOf(foo);
        if (indexOf < 0) {
            return 0;
        }
        // Unknown videos return 0, the same value as a video that was never started.
        return linkedList.get(indexOf).pos;
    }

    void release() {
        isDataLoaded = false;
        gson = null;
        linkedList = null;
        foo = null;
        sp = null;
    }

    public static void main(String[] args) {
        BreakPointMemoryHelper helper = new BreakPointMemoryHelper(null);
        helper.onCounter(1, 5, 10);
        helper.onCounter(2, 5, 10);
        helper.onCounter(3, 5, 10);
        helper.onCounter(4, 5, 10);
        helper.onCounter(5, 5, 10);
        helper.onCounter(6, 5, 10);
        System.out.println(helper.linkedList);
        helper.onCounter(2, 10, 10);
        helper.onCounter(3, 10, 10);
        System.out.println(helper.linkedList);
    }


}
