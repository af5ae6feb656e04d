/*
 * Handles account-page calls from the web view. execute parses the arguments as JSON and routes by
 * method name. The two login methods save the login token and open PersonalActivity, onBack closes
 * the host activity, and several page methods are accepted without any action.
 * onOverrideUrlLoading hands alipay links to the system instead of the web view. pluginInitialize
 * must run before execute, because the login branches use the activity it captures.
 */
package com.iflytek.uaac.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.uaac.UccpMarker;
import com.iflytek.uaac.activity.PersonalActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UccpWebPlugin extends AbsPlugin implements Handler.Callback{
	public Gson gson;
	public String token;
	private Handler handler;
	/**
	 * Static, so one marker set through setCallBack is shared by every plugin instance.
	 */
	private static UccpMarker uccpMarker;
	private Activity activity;
	@Override
	protected void pluginInitialize() {
		super.pluginInitialize();
		gson = new Gson();
		handler = new Handler(this);
		activity = activityInterface.getActivity();
	}
	
	public static void setCallBack(UccpMarker mark){
		uccpMarker = mark;
	}
	
	@Override
	public boolean onOverrideUrlLoading(String url) {
		// The alipay prefix also covers alipays:, so any URL starting with alipay is opened as a
		// VIEW intent. True is returned even when no app takes it, which keeps the web view from
		// loading it.
		if (url.startsWith("alipays:")||url.startsWith("alipay")) {
            try {
            	Uri uri = Uri.parse(url);

                Intent intent = new Intent("android.intent.action.VIEW", uri);

                activityInterface.getActivity().startActivity(intent);

            } catch (Exception e) {

            }

            return true;
        }
		return super.onOverrideUrlLoading(url);
	}	
	
	@Override
	public boolean execute(String method, String args, CallbackContext callbackContext) throws JSONException {
		boolean result = true;
		
		Log.d("action",method);

		// Parsed before dispatch, so every method, including those that ignore their arguments,
		// throws JSONException when args is not a JSON object.
		JSONObject json = new JSONObject(args);
		
		//个人登录
		if(TextUtils.equals("personLogin", method)){
			token = json.getString("token");
			// This is the same file name PluginPrefer falls back to, so StoragePlugin can read
			// this token while no cc_pref_name is set.
			SharedPreferences sp = activity.getSharedPreferences("cross_prefers", Context.MODE_PRIVATE);
			Editor et = sp.edit();
			et.putString("token", token);
			et.commit();
			Intent intent = new Intent(activityInterface.getActivity(),PersonalActivity.class);
			intent.putExtra("token", token);
			// Type 1 marks a personal login; the legalLogin branch sends 2 instead.
			intent.putExtra("type", "1");
			activityInterface.getActivity().startActivity(intent);
		}
		//法人登录
		else if(TextUtils.equals("legalLogin", method)){
			token = json.getString("token");
			SharedPreferences sp = activity.getSharedPreferences("cross_prefers", Context.MODE_PRIVATE);
			Editor et = sp.edit();
			et.putString("token", token);
			et.commit();
			Intent intent = new Intent(activityInterface.getActivity(),PersonalActivity.class);
			intent.putExtra("token", token);
			intent.putExtra("type", "2");
			activityInterface.getActivity().startActivity(intent);
		}
		//个人首页、法人首页/信息管理/安全评分/修改手机号/身份核验/用户注册
		else if(TextUtils.equals("personIndex",method)||TextUtils.equals("personSafeScore",method)||TextUtils.equals("personMsg",method)||TextUtils.equals("personReal",method)||
				TextUtils.equals("legalIndexl",method)||TextUtils.equals("legalSafeScore",method)||TextUtils.equals("legalMsg",method)||TextUtils.equals("legalReal",method)||
				TextUtils.equals("personRegist", method)||TextUtils.equals("legaRegister", method)
				||TextUtils.equals("personBaseVerifySm", method)
				||TextUtils.equals("personPhotoVerifySm", method)
				||TextUtils.equals("legalPhotoVerifySm", method)
				){
		}
		//返回原生界面
		else if(TextUtils.equals("onBack", method)){
			// Finishing the host activity closes the web page and returns to the screen beneath
			// it.
			activityInterface.getActivity().finish();
		}
		//错误信息提示
		else if(TextUtils.equals("failMsg", method)){
			// The value is discarded; the call's only effect is a JSONException when msg is
			// missing.
			json.getString("msg");
		}
				
		else if(TextUtils.equals("pwdConfirm", method)){
			//密码确认
		}
		//获取文件地址
		else if(TextUtils.equals("filePath", method))
		{
			String path = json.getString("path");
			System.out.println("path :"+path);
		}
		
		else if(TextUtils.equals("otherLogin",method)){
			String type = json.getString("type");
			// A type other than 0, 1 or 2 matches no case yet still returns true.
			switch(type){
				case "0":
					//QQ登录;
					System.out.println("qq登录");
					break;
				case "1":
					//微信登录
					System.out.println("微信登录");
					break;
				case "2":
					//支付宝登录
					System.out.println("支付宝登录");
					break;
			}
		}
		
		
		else {
			result = false;
		}
		
		return result;
	}


	/**
	 * Receives messages for the handler created in pluginInitialize; returning false leaves every
	 * message unhandled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

}
