/*
 * Push-to-talk control for the speech screen. Pressing starts both animators and recognition and
 * swaps speechL for speechLl. Releasing ends the animators and stops recognition; if hasResult is
 * still false, it also shows speechCircular and disables ivVoice1.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

class SpeechTouchListener implements View.OnTouchListener {

    final SpeechFragment fragment;
    final ObjectAnimator animator;
    final ObjectAnimator secondAnimator;

    SpeechTouchListener(SpeechFragment fragment, ObjectAnimator animator, ObjectAnimator secondAnimator) {
        this.fragment = fragment;
        this.animator = animator;
        this.secondAnimator = secondAnimator;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animator.start();
                secondAnimator.start();
                fragment.startRecognition();
                fragment.speechL.setVisibility(View.GONE);
                fragment.speechLl.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                animator.end();
                secondAnimator.end();
                // hasResult must be read here, before the reset below clears it.
                if (!fragment.hasResult) {
                    fragment.speechCircular.setVisibility(View.VISIBLE);
                    fragment.ivVoice1.setEnabled(false);
                }
                // Resetting on every release makes each press start with no result.
                fragment.hasResult = false;
                fragment.stopRecognition();
                break;
        }
        // Returning false lets the view's own touch handling run after this listener.
        return false;
    }
}
