/*
 * Clears the application-wide session held by GjjApplication and announces the logout with a
 * broadcast. Receivers of the android.intent.action.loginsuccess action tell login from logout by
 * the boolean login extra, which is false here.
 */
package com.quanovik.gjj.common;

import android.content.Intent;

import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;

/**
 * com.quanovik.gjj.common.Logout
 */

public class Logout implements Constant {

    public static final int LOGIN_OK = 1;//登陆成功
    public static final int LOGIN_CANCEL = 2;//登陆取消

    /**
     * Does nothing when isLogout is false; otherwise it resets the shared session fields, mostly
     * to empty strings, and broadcasts that the user is logged out.
     */
    public void isLogout(boolean isLogout) {
        if (isLogout) {
            GjjApplication.getInstance().setUserId("");
            GjjApplication.getInstance().setUserName("");
            GjjApplication.getInstance().setPhone("");
            GjjApplication.getInstance().setSurplusAccount("");
            GjjApplication.getInstance().setMsgType("");
            GjjApplication.getInstance().setMsgUserId("");
            GjjApplication.getInstance().setMsgTitle("");
            GjjApplication.getInstance().setMsgContext("");
            // Unlike the string fields around them, these two flags are set to true rather than
            // cleared.
            GjjApplication.getInstance().setZxzxIsLogined(true);
            GjjApplication.getInstance().setOtherIsLogined(true);
            GjjApplication.getInstance().setImgurl("");
            GjjApplication.getInstance().setAuthflg("");
            GjjApplication.getInstance().setOpercode("");
            GjjApplication.getInstance().setOperrole("");

            // The broadcast goes out only after every field above is reset, so a receiver that
            // reads GjjApplication sees the cleared session.
            Intent intent = new Intent("android.intent.action.loginsuccess");
            intent.putExtra("login", false);
            GjjApplication.getInstance().sendBroadcast(intent);
        }
    }


}
