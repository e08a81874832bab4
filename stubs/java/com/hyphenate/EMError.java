// Stand-in for the Hyphenate (Easemob) chat SDK, which needs native libraries and its cloud: the error codes the stand-in reports.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
}
