/*
 * Gives every screen a vertical LinearLayout that holds a TitleBar above the subclass's layout,
 * and the layout takes the remaining height. onCreate sets up shared state in a fixed order
 * (context, the CompositeDisposable, ButterKnife bindings, EventBus registration) before any
 * subclass hook runs, and onDestroy releases each of them. The helpers start other screens with
 * optional extras and request codes, show short toasts, and keep one lazily created,
 * non-cancelable progress dialog that BaseObserver shows and removes.
 */
package com.lorrevel.business.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.EventBusBean;
import com.lorrevel.business.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen: puts the title bar above the screen's layout, binds its views, registers
 * it with EventBus and runs the hooks in order: initBundleData, initView, initData.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate before any hook runs, so every hook can use it.
     */
    protected TitleBar titleBar;
    /**
     * Every request of the screen; disposed with the screen.
     */
    public CompositeDisposable mDisposable;
    protected Context context;
    private Unbinder unbinder;
    /**
     * Null until the first showProgressDialog call, then reused for the life of the screen.
     */
    private Dialog progressDialog;

    protected abstract int getContentViewId();

    protected abstract String getTitleText();

    protected abstract void initBundleData();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * true: the title bar is padded below a transparent status bar.
     */
    protected boolean needStatebar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mDisposable = new CompositeDisposable();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        root.addView(titleBar);
        // Inflated against root without attaching it, so these params apply: full width, height 0
        // and weight 1, which makes the content fill whatever height the title bar leaves.
        root.addView(LayoutInflater.from(this).inflate(getContentViewId(), root, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Must come after setContentView, because the views being bound exist only once the
        // content is set.
        unbinder = ButterKnife.bind(this);
        // EventBus rejects a subscriber class that has no @Subscribe method; onGetMessage below
        // gives every subclass one.
        EventBus.getDefault().register(this);
        // Runs before the title is read and before initView, so both can depend on extras read
        // here.
        initBundleData();
        titleBar.setTitle(getTitleText());
        if (needStatebar()) {
            ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
        }
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before unbinding keeps pending requests from calling back into a screen whose
        // views are released.
        removeProgressDialog();
        mDisposable.dispose();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean eventBusBean) {
    }

    public void intent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void intent(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    protected void intentForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    protected void intentBundleForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    /**
     * overridePendingTransition must come right after the start call; an exit animation of 0
     * leaves this screen still while the new one slides up.
     */
    protected void intentBundleForResultBottomToTop(Class<?> cls, Bundle bundle, int requestCode) {
        intentBundleForResult(cls, bundle, requestCode);
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.setCancelable(false);
        }
        // Skipping when finishing avoids showing a dialog on a window being torn down, and the
        // isShowing check keeps repeated calls at one visible dialog.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call more than once, and when no dialog is showing.
     */
    protected void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
