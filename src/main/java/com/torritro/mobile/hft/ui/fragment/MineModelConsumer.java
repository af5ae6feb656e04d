/*
 * Logs the description of a BaseModel delivered through an RxJava Consumer to the Android error
 * log under the tag "tag".
 */
package com.torritro.mobile.hft.ui.fragment;

import android.util.Log;

import com.torritro.mobile.hft.data.entity.BaseModel;

import io.reactivex.functions.Consumer;

class MineModelConsumer implements Consumer {


    final MineFragment fragment;

    MineModelConsumer(MineFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void accept(Object baseModel) throws Exception {
        // The raw Consumer hands over an Object, so it is cast to BaseModel here; any other type
        // throws ClassCastException.
        logModel((BaseModel) baseModel);
    }

    public void logModel(BaseModel<String> baseModel) throws Exception {
        Log.e("tag", baseModel.getDesc());
    }
}
