package com.cyvimex.quanjinglongjiang.ui.shoot.widget;

import android.content.Context;

/**
 * A screen that launches the recorder and shows its own dialog while the clip is encoded.
 */
public interface OnDialogListener {
    void onShowDialog(Context context);

    void onHideDialog(Context context);
}
