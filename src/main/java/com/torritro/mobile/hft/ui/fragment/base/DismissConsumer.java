/*
 * Receives the timer tick from BaseFragment.dismissDialog and casts it to Long. It then dismisses
 * the fragment's alertDialog and runs the callback if one was given.
 */
package com.torritro.mobile.hft.ui.fragment.base;

import io.reactivex.functions.Consumer;

class DismissConsumer implements Consumer{
    final BaseFragment fragment;
    final Runnable callback;

    DismissConsumer(BaseFragment fragment,Runnable callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        onDismissTimeout((Long) o);
    }

    public void onDismissTimeout(Long param) throws Exception {
        fragment.alertDialog.dismiss();
        if(callback != null){
            callback.run();
        }
    }
}
