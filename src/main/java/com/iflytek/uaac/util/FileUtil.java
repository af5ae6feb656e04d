/*
 * Builds paths under external storage: getRootDir appends ConfigUtil.ROOT_FILE, and getImageDir
 * extends that with ConfigUtil.FILE_IMG.
 */
package com.iflytek.uaac.util;

import android.os.Environment;

import java.io.File;

/**
 * 
* @ClassName: FileUtil 
* @Description: 文件的公用类
 */
public class FileUtil {
	
	/**
	* @Title: getRootDir 
	* @Description: 得到根节点
	* @return String
	 */
	public static String getRootDir() {
		StringBuilder rootDir = new StringBuilder();
		rootDir.append(Environment.getExternalStorageDirectory()
				.getAbsolutePath());
		rootDir.append(File.separator);
		rootDir.append(ConfigUtil.ROOT_FILE);
		// The trailing separator lets callers append a name directly; getImageDir yields the
		// external storage path followed by Example_CLOUD/img/. The directories are only named
		// here, not created.
		rootDir.append(File.separator);
		return rootDir.toString();
	}

	/**
	* @Title: getImageDir 
	* @Description: 获取图片的存放路径
	* @return String
	 */
	public static String getImageDir() {
		StringBuilder rootDir = new StringBuilder();
		rootDir.append(getRootDir());
		rootDir.append(ConfigUtil.FILE_IMG);
		rootDir.append(File.separator);
		return rootDir.toString();
	}
}
