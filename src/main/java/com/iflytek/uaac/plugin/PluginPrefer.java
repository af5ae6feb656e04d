/*
 * Gives web pages a key-value store through the hybrid bridge. execute routes the method name to a
 * batch add, get, remove, clear or dump handler, and each handler opens the same SharedPreferences
 * file and reports through the CallbackContext. The file name is read on every call from
 * mPreferences under cc_pref_name, falling back to cross_prefers, so all five operations use one
 * file. Writes gather their changes in a single Editor and commit once, and putValue maps each
 * JSON value to the closest typed preference.
 */
package com.iflytek.uaac.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.iflytek.logger.Logger;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.Result;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.utils.JsonUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
  * @Package com.iflytek.uaac.plugin 
  * @Description: 
  * <pre>
  * 本地持久化功能插件
  * </pre>
 */
public class PluginPrefer extends AbsPlugin {
	public static final String PLUGIN_NAME = "StoragePlugin";
	
	/**
	 * Returns false for an unrecognized method name so the bridge knows the call was not handled;
	 * the handlers report their own outcome through the callback.
	 */
	@Override
	public boolean execute(String method, String rawArgs, CallbackContext callbackContext) throws JSONException {
		boolean result = true;
		if("add".equals(method)) {
			//批量添加或更新数据
			addValues(rawArgs, callbackContext);
		} else if("get".equals(method)) {
			//批量获取数据集
			getValues(rawArgs, callbackContext);
		} else if("remove".equals(method)) {
			//批量移除数据
			removeKeys(rawArgs, callbackContext);
		} else if("removeAll".equals(method)) {
			//全部移除数据
			clearAll(callbackContext);
		} else if("getAll".equals(method)) {
			//获取全部数据
			getAllValues(callbackContext);
		}else {
			result = false;
		}
		
		return result;
	}

	//查询所有存储的键值对数据，以JSON对象的形式返回结果
	private void getAllValues(CallbackContext callbackContext) throws JSONException {
		// getAll returns values typed as they were written, so ints, booleans and floats reach the
		// page as JSON numbers and booleans rather than strings.
		String prefName = mPreferences.getString("cc_pref_name", "cross_prefers");
		SharedPreferences preference = activityInterface.getActivity().getSharedPreferences(prefName, Context.MODE_PRIVATE);
		Map<String, ?> map = preference.getAll();
		JSONObject result = new JSONObject();
		Iterator<? extends Entry<String, ?>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
	    	Entry<String, ?> entry = iter.next();
	    	String key = entry.getKey();
	    	Object val = entry.getValue();
	        result.put(key, val);
	    }
	    
	    callbackContext.success(result.toString());
	}
	
	//清空数据
	private void clearAll(CallbackContext callbackContext) {
		String prefName = mPreferences.getString("cc_pref_name", "cross_prefers");
		SharedPreferences preference = activityInterface.getActivity().getSharedPreferences(prefName, Context.MODE_PRIVATE);
	    Editor editor = preference.edit();
		editor.clear();
		// commit writes synchronously and returns whether the change reached storage, which picks
		// success or ERROR_UNDEF.
		if(editor.commit()) {
			callbackContext.success();
		} else {
			callbackContext.result(Result.ERROR_UNDEF, "清空数据失败");
		}
	}

	//移除指定的键值对，可以指定多个key，key之间逗号分割
	private void removeKeys(String rawArgs, CallbackContext callbackContext) throws JSONException {
		JSONObject jsonArgs = new JSONObject(rawArgs);
		if(jsonArgs.isNull("key")) {
			callbackContext.result(Result.ARGUMENT_MISSING, "key");
		} else {
			String keys = jsonArgs.getString("key");
			// Empty segments are skipped but segments are not trimmed, so "a,,b" removes a and b,
			// while "a, b" removes a and " b".
			String[] keyArr = keys.split(",");
			String prefName = mPreferences.getString("cc_pref_name", "cross_prefers");
			SharedPreferences preference = activityInterface.getActivity().getSharedPreferences(prefName, Context.MODE_PRIVATE);
		    Editor editor = preference.edit();
		    for(String key : keyArr) {
		    	if(!TextUtils.isEmpty(key)) {
		    		editor.remove(key);
		    	}
		    }
		    // All removals go out in one commit, so success covers every listed key; keys that
		    // were never stored still count as removed.
		    if(editor.commit()) {
				callbackContext.success();
			} else {
				callbackContext.result(Result.ERROR_UNDEF, "清除" + keys +"失败");
			}
		}
	}

	//获取对应的键值对数据，可以指定多个key，key之间逗号分割
	private void getValues(String rawArgs, CallbackContext callbackContext) throws JSONException {
		JSONObject jsonArgs = new JSONObject(rawArgs);
		if(jsonArgs.isNull("key")) {
			callbackContext.result(Result.ARGUMENT_MISSING, "key");
		} else {
			String keys = jsonArgs.getString("key");
			String prefName = mPreferences.getString("cc_pref_name", "cross_prefers");
			SharedPreferences preference = activityInterface.getActivity().getSharedPreferences(prefName, Context.MODE_PRIVATE);
			Map<String, ?> map = preference.getAll();
			String[] keyArr = keys.split(",");
			JSONObject result = new JSONObject();
			for(String key : keyArr) {
				if(!TextUtils.isEmpty(key)) {
					// A key with no stored value yields null, and org.json drops a null put, so
					// absent keys are left out of the result rather than returned as null.
					result.put(key, map.get(key));
				}
			}
			callbackContext.success(result.toString());
		}
	}

	//批量添加或是更新数据
	private void addValues(String rawArgs, CallbackContext callbackContext) throws JSONException {
		JSONObject jsonArgs = new JSONObject(rawArgs);
		String prefName = mPreferences.getString("cc_pref_name", "cross_prefers");
		
		SharedPreferences preference = activityInterface.getActivity().getSharedPreferences(prefName, Context.MODE_PRIVATE);
	    Editor editor = preference.edit();
	    
		// Every top-level property of the argument object becomes one preference; nested objects
		// and arrays fall through to putValue's string case.
		Iterator<?> it = jsonArgs.keys();
		while(it.hasNext()) {
			String key = (String) it.next();
			if(key != null) {
				putValue(editor, key, jsonArgs.get(key));
			}
		}
		if(editor.commit()) {
			callbackContext.success();
		} else {
			callbackContext.result(Result.ERROR_UNDEF, "持久化失败");
		}
	}

	//尝试根据数据类型转换数据
	private void putValue(Editor editor, String key, Object value) {
		Class<?> clazz = value.getClass();
		// A boxed Integer matches through the equals test; the isAssignableFrom test against the
		// primitive class does not match a boxed value.
		if(clazz.isAssignableFrom(int.class) || clazz.equals(Integer.class)) {
			editor.putInt(key, (Integer)value);
		} else if(clazz.isAssignableFrom(String.class)) {
			editor.putString(key, (String)value);
		} else if(clazz.isAssignableFrom(long.class) || clazz.equals(Long.class)) {
			editor.putLong(key, (Long)value);
		} else if(clazz.isAssignableFrom(boolean.class) || clazz.equals(Boolean.class)) {
			editor.putBoolean(key, (Boolean)value);
		} else if(clazz.isAssignableFrom(float.class) || clazz.equals(Float.class)) {
			editor.putFloat(key, (Float)value);
		} else if(clazz.isAssignableFrom(double.class) || clazz.equals(Double.class)) {
			//Double 以 float 存储，会丢失精度
			Logger.log(PLUGIN_NAME, "Double is too long so we loss accuracy.");
			// Converts through the decimal string, so a value like 3.14159265358 is stored as
			// 3.1415927.
			editor.putFloat(key, Float.parseFloat(value.toString()));
		} else {
			//默认以字符串的形式存储
			Logger.log("ceshi", JsonUtil.toJson(value));
			// Any other value, such as a nested JSONObject, a JSONArray or JSONObject.NULL, is
			// written as the string that JsonUtil.toJson produces.
			editor.putString(key, JsonUtil.toJson(value));
		}
	}

}
