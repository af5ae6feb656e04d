/*
 * Sets up a custom on-screen keyboard for an EditText. The constructor loads letter, number and
 * symbol layouts from XML resources and finds the KeyboardView with id keyboard_view inside
 * parent. It shows the letter layout first and routes key events to a KeyboardActionAdapter built
 * around this helper. hide makes the view invisible, and listener, keyboardView and isUpperCase
 * are public for other code to read or set.
 */
package com.torritro.mobile.platform.ability.utils;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import com.torritro.mobile.platform.ability.R;

public final class KeyboardHelper
{
    public KeyboardFinishListener listener;
    Keyboard letterKeyboard;
    Keyboard numberKeyboard;
    Keyboard symbolKeyboard;
    EditText editText;
    public KeyboardView keyboardView;
    public boolean isUpperCase = false;
    private Context context;
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardActionAdapter(this);


    /**
     * Lowercases the input and tests whether it occurs in the alphabet string, so 'Q' gives true
     * and '5' gives false.
     */
    static boolean isLetter(String input) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz";
        String lower = input.toLowerCase();
        if (alphabet.indexOf(lower) >= 0) {
            return true;
        } else
            return false;

    }


    public KeyboardHelper(Context context, View parent, EditText editText) {
        // 创建键盘
        this.context = context;
        this.editText = editText;
        letterKeyboard = new Keyboard(context,R.xml.letter);
        numberKeyboard = new Keyboard(context,R.xml.symbols_number);
        symbolKeyboard = new Keyboard(context,R.xml.symbols_character);

        keyboardView = (KeyboardView)parent.findViewById(R.id.keyboard_view);
        try{
            keyboardView.setKeyboard(letterKeyboard);
            keyboardView.setEnabled(true);
            keyboardView.setPreviewEnabled(true);
            keyboardView.setOnKeyboardActionListener(keyListener);
        }catch (Exception e){
            e.toString();
        }
    }

    public final void hide()
    {
        // Uses INVISIBLE, so the view keeps its layout space, and a view that is already hidden or
        // GONE is left unchanged.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }
}
