/*
 * Decides whether debug features are on by combining flags set through enable and disable with a
 * DEVCONFIG environment variable that must match an allowed name. The variable is read on the
 * first haveAllowedDevconfig call, and the result is cached for the rest of the run.
 */
package com.galverio.devastro;

public class Debug
{
  private static String[] allowedDevconfigNames = { "CARIBOU", "CATTLE" };
  private static String devconfig;
  private static boolean haveDevconfigChecked;
  private static boolean haveDevconfigResult;
  private static boolean forceEnable = false;
  private static boolean forceDisable = false;

  public static void enable()
  {
    forceEnable = true;
    forceDisable = false;
  }

  public static void disable()
  {
    forceEnable = false;
    forceDisable = true;
  }

  public static String getDevconfig()
  {
    // Returns the raw value only when it matched an allowed name; otherwise returns null.
    if (haveAllowedDevconfig())
      return devconfig;
    else
      return null;
  }

  public static void reset()
  {
    // Clears only the forced flags; the cached DEVCONFIG result is kept.
    forceEnable = false;
    forceDisable = false;
  }

  public static boolean haveAllowedDevconfig()
  {
    if (!haveDevconfigChecked)
      checkDevconfig();

    return haveDevconfigResult;
  }

  private static String getenv(String key)
  {
    try
    {
      // Any Throwable, such as a SecurityException, yields null, which counts as no devconfig.
      return System.getenv(key);
    }
    catch (Throwable t)
    {
      return null;
    }
  }

  private static void checkDevconfig()
  {
    haveDevconfigResult = false;

    devconfig = getenv("DEVCONFIG");

    if (devconfig != null)
    {
      for (String name : allowedDevconfigNames)
      {
        // Matching ignores case, so a lowercase value also passes.
        if (devconfig.equalsIgnoreCase(name))
          haveDevconfigResult = true;
      }
    }

    haveDevconfigChecked = true;
  }

  public static boolean enabled()
  {
    // forceDisable overrides both forceEnable and a matching devconfig.
    return (forceEnable || haveAllowedDevconfig()) && !forceDisable;
  }
}
