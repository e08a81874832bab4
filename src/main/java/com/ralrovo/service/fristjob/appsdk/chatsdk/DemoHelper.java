package com.ralrovo.service.fristjob.appsdk.chatsdk;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.ralrovo.service.fristjob.appsdk.chatsdk.db.DemoDBManager;

/**
 * The app's link to the chat SDK: starts it, knows the chat user being logged in (set before
 * EMClient.login), keeps that user's nick and avatar, and logs out.
 */
public class DemoHelper {
    private static DemoHelper instance;

    private Context appContext;
    private String currentUsername;
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Called once from the Application. */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext, new EMOptions());
    }

    public Context getContext() {
        return appContext;
    }

    public void setCurrentUserName(String username) {
        currentUsername = username;
    }

    public String getCurrentUsername() {
        return currentUsername;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /** Logs out of chat; on success the user's name is forgotten and the user's database closed. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                currentUsername = null;
                DemoDBManager.getInstance().closeDB();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /** Nick and avatar of the logged-in chat user, kept in that user's database. */
    public static class UserProfileManager {

        public void updateCurrentUserNickName(String nickname) {
            DemoDBManager.getInstance().saveUserNick(getInstance().getCurrentUsername(), nickname);
        }

        public void setCurrentUserAvatar(String avatarUrl) {
            DemoDBManager.getInstance().saveUserAvatar(getInstance().getCurrentUsername(), avatarUrl);
        }
    }
}
