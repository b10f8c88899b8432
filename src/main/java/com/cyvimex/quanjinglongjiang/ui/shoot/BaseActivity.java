/*
 * Keeps at most one blocking progress dialog per screen: showing a new one first dismisses the old
 * one, and the dialog is dismissed again when the screen is destroyed.
 */
package com.cyvimex.quanjinglongjiang.ui.shoot;

import android.app.Activity;
import android.app.ProgressDialog;

public class BaseActivity extends Activity {
    private ProgressDialog mProgressDialog;

    public ProgressDialog showProgress(String title, String message) {
        hideProgress();
        // The last two arguments make the dialog indeterminate and not cancellable, so the back
        // key does not close it.
        mProgressDialog = ProgressDialog.show(this, title, message, true, false);
        return mProgressDialog;
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
