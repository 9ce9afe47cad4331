/*
 * Logging facade with verbose, debug, info, warn, log and error entry points, some also taking a
 * throwable. Every method ignores its tag, message and throwable, writes nothing and returns 0, so
 * calls throughout the code produce no output.
 */
package com.ixletra.api.utils;

public final class Logger {


	public static int verbose(String tag,String msg)
    {
        return 0;
    }
     
    public static int verboseWithError(String tag,String msg, Throwable throwable)
    {
        return 0;
    }
    
    public static int debug(String tag,String msg)
    {
        return 0;
    }
     
    public static int debugWithError(String tag,String msg,Throwable throwable)
    {
        return 0;
    }
     
    public static int info(String tag,String msg)
    {
        return 0;
    }
     
    public static int warn(String tag,String msg)
    {
        return 0;
    }
     
    public static int warn(String tag,String msg, Throwable throwable)
    {
        return 0;
    }
     
    public static int log(String tag,String msg)
    {
        return 0;
    }
     
    public static int error(String tag,String msg)
    {
        return 0;
    }

}
