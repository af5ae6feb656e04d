/*
 * Runs the title rotation of a VerticalTextview. Message 0 shows the next News title when there is
 * one and schedules message 0 again on textView.scrollHandler after delayMillis, so one message
 * keeps it cycling. Message 1 removes pending message-0 posts.
 */
package com.torritro.mobile.hft.ui.custom;

import android.os.Handler;
import android.os.Message;

import com.torritro.mobile.hft.data.entity.News;

class ScrollTextHandler extends Handler {
    final VerticalTextview textView;
    final long delayMillis;

    ScrollTextHandler(VerticalTextview textView, long delayMillis) {
        this.textView = textView;
        this.delayMillis = delayMillis;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 滚动到下一条
                if (textView.textList.size() > 0) {
                    // The index only grows and modulo picks the title, so index 5 with 3 titles
                    // shows title 2.
                    textView.currentIndex++;
                    textView.setText(((News) textView.textList.get(textView.currentIndex % textView.textList.size())).getTitle());
                }
                // Reposted even with an empty list, so titles added later start showing.
                textView.scrollHandler.sendEmptyMessageDelayed(0, delayMillis);
                break;
            case 1:
                // 停止滚动
                textView.scrollHandler.removeMessages(0);
                break;
        }
    }
}
