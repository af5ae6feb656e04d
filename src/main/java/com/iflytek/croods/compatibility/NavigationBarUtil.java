/*
 * Decides once per process whether the device shows an on-screen navigation bar, and keeps the
 * answer in a static cache. The framework's config_showNavigationBar boolean gives the default.
 * The qemu.hw.mainkeys system property, read through reflection on SystemProperties, then
 * overrides it: "1" means no bar and "0" means a bar. An exception keeps whatever was decided
 * before it, and that value is still cached.
 */
package com.iflytek.croods.compatibility;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Method;

/**
 * 导航栏操作工具类
 */
public class NavigationBarUtil
{
    /**
     * Null means not yet computed; once set, it is returned for every later call, whatever Context
     * is passed.
     */
    private static Boolean hasNavigationBarCache = null;
    
    public static boolean hasNavigationBar(Context context)
    {
        if (hasNavigationBarCache != null)
        {
            return hasNavigationBarCache.booleanValue();
        }
        
        boolean hasNavigationBar = false;
        try
        {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0)
            {
                hasNavigationBar = rs.getBoolean(id);
            }
            
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String)getMethod.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            
            // 判断是否隐藏了底部虚拟按键
            if ("1".equals(navBarOverride))
            {
                hasNavigationBar = false;
            }
            else if ("0".equals(navBarOverride))
            {
                hasNavigationBar = true;
            }
        }
        catch (Exception e)
        {
            // Do nothing
        }
        
        hasNavigationBarCache = Boolean.valueOf(hasNavigationBar);
        
        return hasNavigationBar;
    }
}
