/*
 * Holds the fields of a request coming from page script, from endpoint and auth flags to page,
 * verification, file and app-download details. Every field is private, and toString is the class's
 * only method, rendering all of them in one line.
 */
package com.iflytek.uaac.util;

import java.util.Map;

/**
 * @ClassName: JsRequest
 * @Description: JS发送请求类
 */
public class JsRequest {
	private Map<String,String> params;//请求参数
	private String requestMsg;//接口地址
	private String isDiag;//是否弹出面板（菊花）
	private String requestCode;//请求码
	private String requestVer;//请求版本
	private String isAuth;//是否验证
	private String type;//状态码
	private String jumpUrl;//跳转地址
	private String waitFlag;//等待标识
	private String showFlag;//父页是否显示
	private String content;//界面标题
	private String pageType;//页面类型（收集证据）
	private String account;
	private String actPwd;//密码
	private String page;//页码
	private String verifyType;//核验类型（面对面OR远程）
	private String code;//文件压缩包后的返回码
	//以下为uccp新增返回字段信息
	private String state;
	private String desc;
	private String filepath;
	private String title;
	private String appName;//手机应用名
	private String pcOrMobileApp;//手机 PC 应用
	private String appUrl;//应用的下载地址
	private String mobileAppType;//手机应用类型（Android)
	private String mobilePlatform;//手机平台（安卓）
	/**
	 * Every field appears in the output. params is printed through the Map's own toString, and the
	 * rest are printed in single quotes, so a null field prints as 'null'. actPwd is included as
	 * is.
	 */
	@Override
	public String toString() {
		return "JsRequest{" +
				"params=" + params +
				", requestMsg='" + requestMsg + '\'' +
				", isDiag='" + isDiag + '\'' +
				", requestCode='" + requestCode + '\'' +
				", requestVer='" + requestVer + '\'' +
				", isAuth='" + isAuth + '\'' +
				", type='" + type + '\'' +
				", jumpUrl='" + jumpUrl + '\'' +
				", waitFlag='" + waitFlag + '\'' +
				", showFlag='" + showFlag + '\'' +
				", content='" + content + '\'' +
				", pageType='" + pageType + '\'' +
				", account='" + account + '\'' +
				", actPwd='" + actPwd + '\'' +
				", page='" + page + '\'' +
				", verifyType='" + verifyType + '\'' +
				", code='" + code + '\'' +
				", state='" + state + '\'' +
				", desc='" + desc + '\'' +
				", filepath='" + filepath + '\'' +
				", title='" + title + '\'' +
				", appName='" + appName + '\'' +
				", pcOrMobileApp='" + pcOrMobileApp + '\'' +
				", appUrl='" + appUrl + '\'' +
				", mobileAppType='" + mobileAppType + '\'' +
				", mobilePlatform='" + mobilePlatform + '\'' +
				'}';
	}
}
