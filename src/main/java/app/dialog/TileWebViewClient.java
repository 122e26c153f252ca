/*
 * Sends every link clicked in the licence page to an outside app, using the context of the
 * TileDialog it was built with.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TileWebViewClient extends WebViewClient {
    public final TileDialog dialog;

    public TileWebViewClient(TileDialog dialog) {
        this.dialog = dialog;
    }

    /** Opens a link outside the dialog. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the link itself, so the licence page stays
        // in place; with no app for the link, startActivity throws ActivityNotFoundException.
        dialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
