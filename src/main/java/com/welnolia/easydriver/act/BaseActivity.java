/*
 * Base class for the app's screens. It removes the window title, registers each activity with
 * SessionManager on create and removes it on destroy. It builds a shared LoadingDialog that
 * subclasses show and dismiss. It reports page open on every resume and page close on every pause
 * through StatisticalModel. It forces default resource configuration and offers a back handler and
 * a one-button message dialog.
 */
package com.welnolia.easydriver.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welnolia.easydriver.request.StatisticalModel;
import com.welnolia.easydriver.view.LoadingDialog;

/**
 * activity 基类。
 * 
 */
public class BaseActivity extends Activity {
    public LoadingDialog loadingDialog;
    /**
     * Gives subclasses' inner classes and listeners a direct reference to the enclosing activity
     * without qualifying this.
     */
    public final BaseActivity activity = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView. Subclasses call setContentView
        // after super.onCreate, so this request always runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 把当前activity加入到SessionManager进行管理
        SessionManager.getInstance().addActivity(this);
        // 通用进度对话框
        loadingDialog = LoadingDialog.create(this);
    }
    /**
     * 使用默认配置，避免系统字体等设置影响界面
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration cfg = new Configuration();
        // The configuration is reset to defaults on every call before the Resources are returned,
        // so user settings such as font scale never reach the layouts.
        cfg.setToDefaults();
        resources.updateConfiguration(cfg, resources.getDisplayMetrics());
        return resources;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeActivity(this);
    }
    /**
     * Public with a View parameter so layouts can bind it as an onClick handler for the back
     * button.
     */
    public void clickBack(View v) {
        finish();
    }
    public void showMessageDialog(String message) {
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.no_data_notify, null);
        TextView dialog_content = (TextView) dialog_view.findViewById(R.id.diglog_content);
        dialog_content.setText(message);
        dialog_view.findViewById(R.id.dialog_ok).setOnClickListener(new DismissBaseDialogListener(this, dialog));
        dialog.setContentView(dialog_view);
        // Touches outside the dialog do not close it, so the ok button wired to
        // DismissBaseDialogListener is the intended way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // 页面打开与关闭统计
    @Override
    protected void onPause() {
        super.onPause();
        new StatisticalModel(this).reportPageClose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StatisticalModel(this).reportPageOpen();
    }

}
