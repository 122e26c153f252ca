package app.dialog;

import android.webkit.WebViewClient;

public class TileWebViewClient extends WebViewClient {
    public final TileDialog dialog;

    public TileWebViewClient(TileDialog dialog) {
        this.dialog = dialog;
    }
}
