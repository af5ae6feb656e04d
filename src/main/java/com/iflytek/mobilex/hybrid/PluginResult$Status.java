package com.iflytek.mobilex.hybrid;

/**
 * Older status codes. The deprecated ones match Result codes, e.g. ERR_ARGUMENTS = 20001 =
 * Result.ARGUMENT_FORMAT_ERROR. ERR_STATE and ERR_UNDEF share 99999, and ERR_ILLEGAL and
 * ERR_NO_PERMISSION share 60005, so their values cannot be told apart.
 */
public class PluginResult$Status
{
  /**
   * Negative codes have no entry in Result's message table, so Result.getMessage returns "" for
   * them.
   */
  public static final int DO_RELEASE = -2;
  @Deprecated
  public static final int ERR_ARGUMENTS = 20001;
  @Deprecated
  public static final int ERR_ARGUMENT_MISSING = 20004;
  @Deprecated
  public static final int ERR_FILE_404 = 50003;
  @Deprecated
  public static final int ERR_ILLEGAL = 60005;
  @Deprecated
  public static final int ERR_IO = 30001;
  @Deprecated
  public static final int ERR_JSON = 20005;
  @Deprecated
  public static final int ERR_METHOD_404 = 50002;
  @Deprecated
  public static final int ERR_NO_PERMISSION = 60005;
  public static final int ERR_NO_RESULT = -1;
  @Deprecated
  public static final int ERR_SDCARD = 30002;
  @Deprecated
  public static final int ERR_SERVICE_404 = 50001;
  @Deprecated
  public static final int ERR_STATE = 99999;
  @Deprecated
  public static final int ERR_TIMEOUT = 40001;
  @Deprecated
  public static final int ERR_UNDEF = 99999;
  @Deprecated
  public static final int ERR_USER_CANCEL = 10007;
  @Deprecated
  public static final int OK = 10000;
  final PluginResult result;
  
  public PluginResult$Status(PluginResult result)
  {
    this.result = result;
  }
}
