/*
 * Application entry that records the running instance, readies toasts and the camera's video
 * cache, and stores two user records as JSON in private preferences.
 */
package com.cyvimex.quanjinglongjiang.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.quanjinglongjiang.bean.SuserInfo;
import com.cyvimex.quanjinglongjiang.bean.UserItem;
import com.google.gson.Gson;
import com.yixia.camera.VCamera;

/**
 * Keeps the signed-in user (UserItem) and the card service's session (SuserInfo) across restarts.
 */
public class AppApplication extends Application {
    private static AppApplication sInstance;
    private static final Gson GSON = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ToastUitl.init(this);
        VCamera.setVideoCachePath(getCacheDir() + "/video/");
    }

    private static SharedPreferences prefs() {
        // Uses sInstance, so every getter and setter requires onCreate to have run first.
        return sInstance.getSharedPreferences("user", MODE_PRIVATE);
    }

    private static <T> T read(String key, Class<T> type, T empty) {
        // A missing key gives a null string, which Gson turns into null, so the caller's empty
        // object is returned instead.
        T value = GSON.fromJson(prefs().getString(key, null), type);
        return value == null ? empty : value;
    }

    public static UserItem getUserItem() {
        // A user with null uid means nobody is signed in; Api then sends no uid header.
        return read("user", UserItem.class, new UserItem(null));
    }

    public static void setUserItem(UserItem userItem) {
        prefs().edit().putString("user", GSON.toJson(userItem)).apply();
    }

    public static SuserInfo getsUserItem() {
        return read("suser", SuserInfo.class, new SuserInfo(null));
    }

    public static void setsUserItem(SuserInfo suserInfo) {
        prefs().edit().putString("suser", GSON.toJson(suserInfo)).apply();
    }
}
