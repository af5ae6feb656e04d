/*
 * Turns key presses from a KeyboardView into edits of helper.editText and switches
 * helper.keyboardView among the letter, number and symbol keyboards. On the done key, it passes
 * the whole text to helper.listener. All state, including the upper-case flag, lives in the
 * KeyboardHelper given to the constructor.
 */
package com.torritro.mobile.platform.ability.utils;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

/**
 * 自定义键盘的按键处理，键码与 res/xml 中三个键盘布局一致
 */
final class KeyboardActionAdapter implements KeyboardView.OnKeyboardActionListener {

    /** 切换到字母、数字、符号键盘 */
    static final int CODE_LETTER = -10;
    static final int CODE_NUMBER = -11;
    static final int CODE_SYMBOL = -12;

    final KeyboardHelper helper;

    KeyboardActionAdapter(KeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = helper.editText.getText();
        // Only the selection start is used. It is -1 when the field has no selection, which is why
        // the insert below clamps it to 0.
        int start = helper.editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                // Removes the character before the cursor: "abc" with the cursor at 2 becomes
                // "ac", and at position 0 nothing happens.
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            switchCase();
        } else if (primaryCode == CODE_LETTER) {
            helper.keyboardView.setKeyboard(helper.letterKeyboard);
        } else if (primaryCode == CODE_NUMBER) {
            helper.keyboardView.setKeyboard(helper.numberKeyboard);
        } else if (primaryCode == CODE_SYMBOL) {
            helper.keyboardView.setKeyboard(helper.symbolKeyboard);
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            helper.listener.onFinish(editable.toString());
        } else {
            // Any other code is taken as a character; for example, 97 inserts "a" at the cursor.
            editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
        }
    }

    /**
     * 大小写切换：字母键的标签和键码一起改变
     */
    private void switchCase() {
        helper.isUpperCase = !helper.isUpperCase;
        for (Keyboard.Key key : helper.letterKeyboard.getKeys()) {
            if (key.label != null && key.label.length() == 1 && KeyboardHelper.isLetter(key.label.toString())) {
                String label = key.label.toString();
                key.label = helper.isUpperCase ? label.toUpperCase() : label.toLowerCase();
                // The code changes together with the label so that onKey inserts the case the key
                // now shows.
                key.codes[0] = key.label.charAt(0);
            }
        }
        helper.keyboardView.invalidateAllKeys();
    }

    /**
     * Press, release, text and swipe events are ignored; all input arrives through onKey.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
