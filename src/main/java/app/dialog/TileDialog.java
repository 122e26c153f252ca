/*
 * Builds an alert dialog whose only content is a WebView inside a vertical LinearLayout, and files
 * Tile objects into per-kind lists inherited from BaseTileDialog. The constructor needs an
 * AppCompatActivity context; it configures the WebView, attaches a TileWebViewClient built with
 * this dialog, and hands the layout to builder. addTile only sorts tiles by their kind field and
 * returns the same dialog, so calls can be chained before the builder is used.
 */
package app.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class TileDialog extends BaseTileDialog {

    public AlertDialog dialog;
    public Context context;
    public AlertDialog.Builder builder;
    public WebView webView;

    public TileDialog(Context context) {
        // A non-Activity context fails this cast with ClassCastException before either check runs;
        // a null context passes the cast and trips the first check, and a plain Activity trips the
        // second.
        Activity activity = (Activity) context;
        if (activity == null)
            throw new NullPointerException("There is no activity attached to context");
        if (!(activity instanceof AppCompatActivity))
            throw new NullPointerException("You need to use an AppCompatActivity");
        this.context = context;
        builder = new AlertDialog.Builder(context, 0);
        webView = new WebView(context);

        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sixteen dp converted with the system-wide density rather than the context's: at density
        // 2.0 this is 32 px, used only as a top margin.
        final int margin = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
        params.setMargins(0,margin,0,0);
        // A wide viewport with overview mode lets a page laid out wider than the dialog be scaled
        // down to its width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Passing this from inside the constructor hands the client a dialog whose builder does
        // not yet hold the layout; that happens only on the next lines.
        webView.setWebViewClient(new TileWebViewClient(this));

        linearLayout.addView(webView,params);
        builder.setView(linearLayout);
    }

    /**
     * Kinds 1 to 16 are routed to lists by the switch below; any other kind matches no case and
     * the tile is dropped while the dialog is still returned. A null tile throws
     * NullPointerException when kind is read.
     */
    public TileDialog addTile(Tile tile) {
        switch (tile.kind){
            case 1:
                tilesKind1.add(tile);
                break;
            case 2:
                tilesKind2.add(tile);
                break;
            case 3:
                tilesKind3.add(tile);
                break;
            case 4:
                tilesKind4.add(tile);
                break;
            case 5:
                tilesKind5.add(tile);
                break;
            case 6:
                tilesKind6.add(tile);
                break;
            case 7:
                tilesKind1.add(tile);
                break;
            case 8:
                tilesKind8.add(tile);
                break;
            case 9:
                tilesKind9.add(tile);
                break;
            case 10:
                tilesKind10.add(tile);
                break;
            case 11:
                tilesKind11.add(tile);
                break;
            case 12:
                tilesKind12.add(tile);
                break;
            case 13:
                tilesKind13.add(tile);
                break;
            case 14:
                tilesKind14.add(tile);
                break;
            case 15:
                tilesKind15.add(tile);
                break;
            case 16:
                tilesKind3.add(tile);
                break;
        }
        return this;
    }
}
