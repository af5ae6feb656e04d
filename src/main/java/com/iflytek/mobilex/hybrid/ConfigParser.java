/*
 * Reads XML resource files that configure the hybrid container: a start page, a list of plugin
 * names and lower-cased preferences, all collected into one parser instance. parse(Context,
 * String) resolves a resource name to an id, records the name and streams the file's events into
 * handleStartTag and handleEndTag. A context-param element names further files, which are parsed
 * recursively into the same instance. Static state (the plugin registry, the URL prefix and the
 * debug flag) is shared by every instance. So openDebugger, openPublish or setLaunchUrlPrefix must
 * run before an instance is created or parseUrl is called, or the change does not apply there.
 */
package com.iflytek.mobilex.hybrid;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.iflytek.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigParser {

  private static String TAG = ConfigParser.class.getSimpleName();

  private static boolean debugMode = false;
  /**
   * Maps plugin names to class names. Filled by registerPlugins and read by findPlugin and by
   * plugins mode all.
   */
  private static Map<String, String> pluginRegistry = new HashMap<String, String>();
  private static String urlPrefix = "file:///android_asset/croods/";

  /**
   * Names already parsed through parse(Context, String), used to skip repeated or cyclic
   * context-param references. Files parsed by id are not recorded here.
   */
  private List<String> loadedXmlNames = new ArrayList<>();

  private HashMap<String, String> preferences = new HashMap<String, String>(50);

  private ArrayList<String> plugins = new ArrayList<String>(50);

  /**
   * Computed from urlPrefix when the instance is created, so a later prefix change does not alter
   * this default.
   */
  private String launchUrl = urlPrefix + "index.html";

  /**
   * True between a plugins start tag with mode all and its end tag. While it is set, individual
   * plugin entries are skipped.
   */
  private boolean loadAllPlugins = false;

  /**
   * 注册默认插件
   */
  public static void registerDefaultPlugins() {
    //note cross plugin
    registerPlugins("CrossPermStorage", "com.iflytek.croods.perms.storage.PluginStoragePerms");
    registerPlugins("PluginWhiteList", "com.iflytek.mobilex.plugin.whitelist.PluginWhiteList");
    registerPlugins("PluginWebCache", "com.iflytek.croods.cross.webCache.CrossWebResCache");

    //note croods plugin
    registerPlugins("RoutePlugin", "com.iflytek.mobilex.plugin.uniform.PluginUniform");
    registerPlugins("ImagePlugin", "com.iflytek.mobilex.plugin.image.PluginImage");
    registerPlugins("StoragePlugin", "com.iflytek.uaac.plugin.PluginPrefer");
    registerPlugins("AudioPlugin", "com.iflytek.mobilex.hybrid.audio.PluginAudio");
    registerPlugins("FilePlugin", "com.iflytek.mobilex.hybrid.file.PluginFile");
    registerPlugins("GeoPlugin", "com.iflytek.croods.cross.geo.PluginGeo");
    registerPlugins("SharePlugin", "com.iflytek.croods.cross.share.PluginShare");
    registerPlugins("DownloadPlugin", "com.iflytek.croods.cross.download.PluginDownload");
    registerPlugins("LivenessPlugin", "com.iflytek.croods.cross.liveness.PluginLiveness");
    registerPlugins("SpeechPlugin", "com.iflytek.croods.cross.speech.PluginSpeech");
    registerPlugins("UploadPlugin", "com.iflytek.croods.cross.upload.PluginUpload");
    registerPlugins("QRCodePlugin", "com.iflytek.croods.cross.qrcode.PluginQRCode");
    registerPlugins("ContactsPlugin", "com.iflytek.croods.cross.contacts.PluginContacts");
    registerPlugins("VideoPlugin", "com.iflytek.croods.cross.video.PluginVideo");
  }

  public static void openDebugger() {
    debugMode = true;
    urlPrefix = "file:///mnt/sdcard/example_vendor/croods/";
  }

  public static void openPublish(Context context) {
    debugMode = false;
    urlPrefix = String.format("file:///data/data/%s/croods/", context.getPackageName());
  }

  public static void setLaunchUrlPrefix(String perfix){
    urlPrefix = perfix;
  }

  /**
   * 获取资源目标文件夹
   */
  public static String getDestinationDir() {
    String destDir;

    try {
      // Turns the prefix URI into an absolute file path with a trailing separator. If the prefix
      // is not a valid URI, the raw prefix is returned.
      destDir = new File(new URI(urlPrefix)).getAbsolutePath() + File.separator;
    } catch (URISyntaxException e) {
      Logger.error(TAG, e.getMessage(), e);
      destDir = urlPrefix;
    }

    return destDir;
  }

  public static boolean isPubD() {
    return debugMode;
  }

  public HashMap getPreferences() {
    return preferences;
  }

  public String getLaunchUrl() {
    return launchUrl;
  }

  public List<String> getPlugins() {
    return plugins;
  }

  public static void registerPlugins(String name, String className) {
    if (!TextUtils.isEmpty(name)) {
      pluginRegistry.put(name, className);
    }
  }

  public static String findPlugin(String name) {
    return pluginRegistry.get(name);
  }

  /**
   * 从res里读取所需要解析的xml id
   */
  public int getXMLId(Context context, String xmlName) {
    // Looks the name up first in the package of the context's class, then in the application
    // package. A result of 0 means neither has it.
    int xmlId = context.getResources().getIdentifier(
        xmlName, "xml", context.getClass().getPackage().getName());

    if (xmlId == 0) {
      xmlId = context.getResources().getIdentifier(
          xmlName, "xml", context.getPackageName());
    }

    return xmlId;
  }

  public void parse(Context context, int xmlId) {
    if (xmlId <= 0) {
      Logger.info(TAG, "xml is illegal!");
      return;
    }

    parse(context, context.getResources().getXml(xmlId));
  }

  public void parse(Context context, String xmlName) {
    int xmlId = getXMLId(context, xmlName);
    if (xmlId == 0) {
      Logger.info(TAG, "xml is missing, xml name:" + xmlName);
      return;
    }

    // Recorded before parsing so that a file that references itself is skipped.
    loadedXmlNames.add(xmlName);

    parse(context, context.getResources().getXml(xmlId));
  }

  public void parse(Context context, XmlPullParser xml) {

    // Starts at -1, which matches no case, so the first pass only advances to the first event.
    int eventType = -1;

    while (eventType != XmlPullParser.END_DOCUMENT) {
      switch (eventType) {
        case XmlPullParser.START_TAG:
          handleStartTag(context, xml);
          break;
        case XmlPullParser.END_TAG:
          handleEndTag(context, xml);
          break;
      }

      try {
        eventType = xml.next();
      } catch (XmlPullParserException e) {
        ThrowableExtension.printStackTrace(e);
      } catch (IOException e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
  }

  protected String nextText(XmlPullParser xml) {
    try {
      return xml.nextText();
    } catch (XmlPullParserException e) {
      ThrowableExtension.printStackTrace(e);
    } catch (IOException e) {
      ThrowableExtension.printStackTrace(e);
    }

    // An empty string stands for a failed read, so callers treat it like absent text.
    return "";
  }

  protected void handleEndTag(Context context, XmlPullParser xml) {
    String strNode = xml.getName();

    if ("plugins".equals(strNode)) {
      if (loadAllPlugins) {
        // At the close of a plugins mode all block, adds every registered plugin name and then
        // clears the flag.
        plugins.addAll(pluginRegistry.keySet());
        loadAllPlugins = false;
      }
    }
  }

  protected void handleStartTag(Context context, XmlPullParser xml) {
    String strNode = xml.getName();

    if ("context-param".equals(strNode)) {
      // 引用的其他配置xml
      String xmlString = nextText(xml);
      String[] xmls = xmlString.split(",");

      for (String item : xmls) {

        // Example: " b.xml" has .xml at index 2, so it becomes " b", and then "b" after trim.
        int extIndex = item.indexOf(".xml");
        if (extIndex > 0) {
          item = item.substring(0, extIndex);
        }

        String tempItem = item.trim();
        // Empty entries, such as the gap in "a,,b", and names already loaded are skipped.
        if (TextUtils.isEmpty(tempItem) || loadedXmlNames.contains(tempItem)) {
          // ignore duplicate xml
          continue;
        }

        parse(context, tempItem);
      }
    } else if ("welcome-file".equals(strNode)) {
      launchUrl = parseUrl(nextText(xml));
    } else if ("plugins".equals(strNode)) {
      String loadMode = xml.getAttributeValue(null, "mode");
      loadAllPlugins = "all".equals(loadMode);
    } else if ("plugin".equals(strNode)) {
      if (!loadAllPlugins) {
        String pluginName = nextText(xml);
        if (!TextUtils.isEmpty(pluginName) && !plugins.contains(pluginName)) {
          plugins.add(pluginName);
        }
      }
    } else if ("preference".equals(strNode)) {
      // Names are lower-cased with an English locale so the key does not depend on the device
      // language. A repeated name overwrites the earlier value.
      String name = xml.getAttributeValue(null, "name").toLowerCase(Locale.ENGLISH);
      String value = nextText(xml);
      preferences.put(name, value);
    }
  }

  public static String parseUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      url = urlPrefix + "index.html";
    } else {
      // scheme like: file://, ftp://, https://
      Pattern scheme = Pattern.compile("^[a-z-]+://");

      // Example: home.html becomes the prefix plus home.html. A path starting with / or a value
      // with a scheme is kept as given.
      if (!scheme.matcher(url).find() && url.charAt(0) != '/') {
        url = urlPrefix + url;
      }
    }

    return url;
  }
}
