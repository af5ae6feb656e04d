package com.torritro.mobile.platform.ability.utils;

/**
 * 自定义键盘的输入结果
 */
public interface KeyboardFinishListener {

    /**
     * 按下完成键时调用，text 为输入框中的内容
     */
    void onFinish(String text);
}
