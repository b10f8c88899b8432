/*
 * Short toasts shown through the Application context, so callers need no activity; init must run
 * first, as AppApplication does in onCreate.
 */
package com.cyvimex.common.commonutils;

import android.app.Application;
import android.widget.Toast;

public class ToastUitl {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void showShort(CharSequence message) {
        Toast.makeText(sApplication, message, Toast.LENGTH_SHORT).show();
    }
}
