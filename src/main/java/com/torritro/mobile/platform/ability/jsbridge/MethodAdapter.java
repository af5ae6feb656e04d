/*
 * Context and result callback for native photo calls; the static photoPath is shared by every
 * instance.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;

import com.torritro.mobile.platform.ability.callback.AbilityCallback;

/**
 * 原生页面调用拍照、选图能力时的适配器，结果通过 AbilityCallback 返回
 */
class MethodAdapter {

    static String photoPath;

    Context context;
    AbilityCallback callback;
}
