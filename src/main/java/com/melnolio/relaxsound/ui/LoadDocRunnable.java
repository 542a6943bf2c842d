/*
 * Runs after initData's delay, showing the owner's progress dialog and starting to load the
 * document URL into the owner's WebView.
 */
package com.melnolio.relaxsound.ui;

class LoadDocRunnable implements Runnable {
    final DocDialogFragment owner;

    LoadDocRunnable(DocDialogFragment docDialogFragment) {
        this.owner = docDialogFragment;
    }

    @Override
    public void run() {
        this.owner.progressDialog.show();
        this.owner.webView.loadUrl("https://docs.google.com/document/d/DOCUMENT_ID");
    }
}
