/*
 * Configures the application process. A static block sets up logging and registers the hybrid
 * plugins and one error code when the class loads. onCreate then records the running instance and
 * sets up the gateway client and the hybrid run mode. String preference helpers backed by
 * PreferencesUtils are also offered.
 */
package com.iflytek.uaac.application;

import android.app.Application;
import android.content.Context;

import com.iflytek.logger.Logger;
import com.iflytek.logger.LoggerConfig;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.Result;
import com.iflytek.mobilex.uniform.ServerAPI;
import com.iflytek.mobilex.utils.PreferencesUtils;
import com.iflytek.uaac.Configure;
import com.iflytek.uaac.R;

public class UaacApplication extends Application {
	private static UaacApplication instance;
	public static Context context;
	public static String touchId = null;
	public static int tag = 0;
	static {
		// Runs once when the class loads, ahead of onCreate, so logging and the plugin
		// registrations exist before any page can call a plugin.
		LoggerConfig config = new LoggerConfig();
		config.setInitOnApply(true).setConsoleOutput(true).setDestPath("/sdcard/example/cross/log/crash.log").setWriteType(3).setAsyncWrite(true);
		Logger.init(config);
		
		//注册插件
		ConfigParser.registerDefaultPlugins();
		
		//注册错误码
		Result.add(1000, new Result.ResultMessage("divisor_is_zero", "divisor can not be zero"));
		
		ConfigParser.registerPlugins("UccpWebPlugin", "com.iflytek.uaac.plugin.UccpWebPlugin");
		ConfigParser.registerPlugins("FileUploadPlugin", "com.iflytek.uaac.plugin.FileUploadPlugin");
		ConfigParser.registerPlugins("UccpWebInsidePlugin","com.iflytek.uaac.plugin.UccpWebInsidePlugin");
		// Registered under the same name as PluginPrefer.PLUGIN_NAME.
		ConfigParser.registerPlugins("StoragePlugin", "com.iflytek.uaac.plugin.PluginPrefer");
	}
	public static synchronized UaacApplication getInstance() {
		if (instance == null) {
			instance = new UaacApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		// Stored before initServer runs, so from here on getInstance returns this running object.
		instance = this;
		initServer();
	}

	private void initServer(){
		ServerAPI.getInstance().init(this, getString(R.string.uaac_gateway_url), true);
		
		// 运行模式固定为 0：0 为发布模式，2 为调试模式
		switch(Configure.DEV_MODE){
			// Any DEV_MODE value other than PUBLISH or FAST_DEV turns on neither mode.
			case Configure.DevMode.PUBLISH:
				ConfigParser.openPublish(this);
				break;
			case Configure.DevMode.FAST_DEV:
				ConfigParser.openDebugger();
				break;
		}
	}
	/**
	 * Overloads Context.getString(int) with a key and a default; the read goes through
	 * PreferencesUtils against this application context.
	 */
	public String getString(String key, String def){
		return PreferencesUtils.getString(this, key, def);
	}
	public void setString(String key, String value){
		PreferencesUtils.putString(this, key, value);
	}
}
