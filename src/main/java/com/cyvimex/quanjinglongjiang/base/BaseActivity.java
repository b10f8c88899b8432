/*
 * Base for screens: it builds the title bar plus the subclass layout, binds views, creates
 * presenter and model from the class's type arguments, and tears them down in onDestroy.
 * initPresenter and initView run last in onCreate, after the views and these objects exist. The
 * dialog helpers keep at most one progress dialog open.
 */
package com.cyvimex.quanjinglongjiang.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.quanjinglongjiang.widget.CommonTitleBar;

import java.lang.reflect.ParameterizedType;

/**
 * A screen under the common title bar. The presenter and model named by the type arguments are
 * made here; then initPresenter and initView run. A screen that is a contract's View gets the
 * loading dialog and the error tip from here.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends Activity {
    public P mPresenter;
    public M mModel;
    public Context mContext;
    /**
     * The screen's own subscriptions and event listeners, ended in onDestroy.
     */
    public RxManager mRxManager = new RxManager();
    public CommonTitleBar commonTitleBar;
    private ProgressDialog mProgressDialog;
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        commonTitleBar = new CommonTitleBar(this, null);
        commonTitleBar.setBack();
        root.addView(commonTitleBar);
        // The layout goes under the title bar in the same vertical root; attachToRoot true adds it
        // directly.
        LayoutInflater.from(this).inflate(getLayoutId(), root, true);
        setContentView(root);
        // Must follow setContentView, since binding looks views up in the installed hierarchy.
        ButterKnife.bind(this);
        // Index 0 is P and 1 is M; both stay null unless the concrete class extends BaseActivity
        // directly with type arguments.
        mPresenter = newTypeArgument(0);
        mModel = newTypeArgument(1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    @SuppressWarnings("unchecked")
    private <T> T newTypeArgument(int index) {
        if (!(getClass().getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        try {
            // Each argument must be a plain class with a no-argument constructor; reflective
            // failures become IllegalStateException.
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[index];
            return (T) type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public void hideTitle() {
        // Hiding with GONE lets the layout take the bar's space.
        commonTitleBar.setVisibility(View.GONE);
    }

    public void startProgressDialog(String msg) {
        // Closes any open dialog first so at most one progress dialog exists.
        stopProgressDialog();
        mProgressDialog = ProgressDialog.show(this, null, msg);
    }

    public void stopProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void ShowNormalDialog(String msg) {
        // A null listener just closes the dialog on the button.
        ShowAlertDialog("提示", msg, "确定", null);
    }

    public void ShowAlertDialog(String title, String msg, String button, DialogInterface.OnClickListener listener) {
        mAlertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(button, listener).show();
    }

    public TextView showText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        return view;
    }

    public void hide(int... ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    public void showLoading(String title) {
        startProgressDialog(title);
    }

    public void stopLoading() {
        stopProgressDialog();
    }

    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        // Closes the alert first so it is not left attached to the finishing activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopProgressDialog();
        ButterKnife.unbind(this);
        // Ends this screen's requests and listeners, then the presenter's, so no callback reaches
        // the destroyed views.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
