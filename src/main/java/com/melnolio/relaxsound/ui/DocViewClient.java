package com.melnolio.relaxsound.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DocViewClient extends WebViewClient {
    final DocDialogFragment owner;

    DocViewClient(DocDialogFragment docDialogFragment) {
        this.owner = docDialogFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        // Reads progressDialog from the owner, which initData creates before attaching this
        // client.
        this.owner.progressDialog.dismiss();
    }
}
