/*
 * Routes every logging call into the single private logger, passing the error flag as false for
 * log and true for logError. The Object overloads first turn the object into its runtime class
 * name with getClass().getName(), so a null object throws NullPointerException.
 */
package com.dortador.androidrz.utils;

public class LogUtils {

    private LogUtils() {
    }

    public static void log(Object object, String classAndMethodName, String objectId) {
        log(object.getClass().getName(), classAndMethodName, objectId);
    }

    public static void log(String className, String methodName, String objectId) {
        logger(className, methodName, objectId, false);
    }

    public static void logError(Object object, String classAndMethodName, String objectId) {
        logError(object.getClass().getName(), classAndMethodName, objectId);
    }

    public static void logError(String className, String methodName, String objectId) {
        logger(className, methodName, objectId, true);
    }

    private static void logger(String className, String methodName, String objectId, boolean error) {
    }

    public static void logFirebase(int contentType, String itemName, String contentId){
    }
}
