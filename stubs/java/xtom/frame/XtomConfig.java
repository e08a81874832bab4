// Stand-in for the xtom frame library (a private base framework, not served): its HTTP settings.
package xtom.frame;

public class XtomConfig {
    public static int TIMEOUT_CONNECT_HTTP = 10000;
    public static int TRYTIMES_HTTP = 3;
}
