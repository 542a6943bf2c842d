/*
 * Shows a full-screen document in a WebView, with a title and a close button. initData builds a
 * progress dialog and attaches DocViewClient. After a 300 ms delay, LoadDocRunnable shows the
 * dialog and starts the load, and DocViewClient dismisses the dialog once the page becomes
 * visible.
 */
package com.melnolio.relaxsound.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.base.BaseFragment;

public class DocDialogFragment extends BaseFragment {
    /**
     * Holds the instance that getInstance returns. Nothing here resets it, so the same fragment
     * object is handed out on every call.
     */
    public static DocDialogFragment instance = null;
    private ImageView closeButton;
    ProgressDialog progressDialog;
    private TextView titleView;
    WebView webView;

    @Override
    public void onClick(View v) {
        // Closing goes through the activity's back handling rather than removing the fragment
        // directly.
        if (v == this.closeButton) {
            ((Activity) this.activity).onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doc, container, false);
    }

    public static DocDialogFragment getInstance() {
        if (instance == null) {
            instance = new DocDialogFragment();
        }
        return instance;
    }

    @Override
    protected void initViews(View view) {
        this.closeButton = view.findViewById(R.id.imageClose);
        this.titleView = view.findViewById(R.id.textChoose);
        this.webView = view.findViewById(R.id.webView);
        this.closeButton.setOnClickListener(this);
    }

    /**
     * Uses titleView and webView, so initViews must already have run.
     */
    @Override
    protected void initData() {
        this.titleView.setText(this.activity.getResources().getString(R.string.facts_about_noise));
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(getString(R.string.loading));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.webView.setWebViewClient(new DocViewClient(this));
        new Handler().postDelayed(new LoadDocRunnable(this), 300);
    }
}
