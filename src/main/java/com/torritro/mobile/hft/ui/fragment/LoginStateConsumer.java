package com.torritro.mobile.hft.ui.fragment;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.data.entity.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * Any nonzero code clears the stored user and shows a toast first. showUserInfo runs whether or
 * not the code is zero.
 */
class LoginStateConsumer implements Consumer<JSONObject> {
    final MineFragment fragment;
    LoginStateConsumer(MineFragment fragment){this.fragment = fragment;}

    @Override
    public void accept(JSONObject response) throws Exception {
        if(response.getIntValue("code") != 0 ){    //说明在其他地方是登录的,那么在本地清除登录信息
            //清除登录信息
            UserInfo.delete();
            fragment.showToast("账号在其他地方登录,请重新登录");
        }
        fragment.showUserInfo();
    }
}
