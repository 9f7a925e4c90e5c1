/*
 * Fragment that hosts the fragment_web layout's MKWebView and hands the page's logic to an
 * optional WebPresenter. onCreateView inflates the layout and then calls bindViews, which first
 * finds the view and then builds the presenter from createPresenter and initializes it with
 * getPageUrl. After that, pause, resume and destroy are forwarded to the presenter. Subclasses
 * override createPresenter and getPageUrl; the defaults give no presenter and an empty URL.
 */
package app.web.chrome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.res.R;
import app.web.presenter.WebPresenter;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

public class WebViewFragment extends Fragment {

    private static final String TAG = WebViewFragment.class.getSimpleName();

    private WebPresenter presenter;

    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    public MKWebView webView;

    public void bindViews(View view) {
        webView = view.findViewById(R.id.wv_web);
        // webView is assigned before this call, so an override of createPresenter can already use
        // it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.init(getPageUrl(), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before super.onDestroy(). Pause and resume call super first.
        if(presenter != null){
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(presenter != null){
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null){
            presenter.onResume();
        }
    }

    /**
     * 子类覆盖提供特殊功能
     */
    public WebPresenter createPresenter(){
        // With this default the presenter stays null, and every lifecycle forward is skipped.
        return null;
    }

    public String getPageUrl() {
        return "";
    }
}
