/*
 * Collects licence tiles into fifteen lists, one per kind, and show turns them into a single HTML
 * page in the TileDialog's WebView, headed by licence name. The object must be a TileDialog whose
 * webView and builder are ready before show is called.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseTileDialog {
    /**
     * List tilesKindN is the N-th kind; show pairs it with LICENSE_NAMES[N-1] by position.
     */
    public List<Tile> tilesKind1 = new ArrayList<>(), tilesKind2 = new ArrayList<>(), tilesKind3 = new ArrayList<>(),
            tilesKind4 = new ArrayList<>(), tilesKind5 = new ArrayList<>(), tilesKind6 = new ArrayList<>(),
            tilesKind7 = new ArrayList<>(), tilesKind8 = new ArrayList<>(), tilesKind9 = new ArrayList<>(),
            tilesKind10 = new ArrayList<>(), tilesKind11 = new ArrayList<>(), tilesKind12 = new ArrayList<>(),
            tilesKind13 = new ArrayList<>(), tilesKind14 = new ArrayList<>(), tilesKind15 = new ArrayList<>();

    /** The licence name of each kind, kind 1 first. */
    public static final String[] LICENSE_NAMES = {"Apache License 2.0", "MIT License", "BSD 3-Clause License",
            "BSD 2-Clause License", "GNU General Public License 2.0", "GNU General Public License 3.0",
            "Apache License 2.0", "GNU Lesser General Public License 2.1", "GNU Lesser General Public License 3.0",
            "Mozilla Public License 2.0", "Eclipse Public License 1.0", "Creative Commons Attribution 4.0",
            "Public Domain", "ISC License", "Bitstream Vera Fonts License"};

    /** Shows the tiles as one page in the dialog's WebView, grouped by kind under the licence name. */
    public void show() {
        // This order must match LICENSE_NAMES, or tiles appear under the wrong licence heading.
        List<List<Tile>> kinds = Arrays.asList(tilesKind1, tilesKind2, tilesKind3, tilesKind4,
                tilesKind5, tilesKind6, tilesKind7, tilesKind8, tilesKind9, tilesKind10, tilesKind11,
                tilesKind12, tilesKind13, tilesKind14, tilesKind15);
        StringBuilder html = new StringBuilder("<html><body>");
        for (int i = 0; i < kinds.size(); i++) {
            // Kinds with no tiles get no heading, so the page lists only licences in use; with
            // every list empty the page has an empty body.
            if (kinds.get(i).isEmpty()) {
                continue;
            }
            html.append("<h3>").append(LICENSE_NAMES[i]).append("</h3>");
            for (Tile tile : kinds.get(i)) {
                // Title and message are appended as raw markup, so a message may hold links, and a
                // literal < or & in the text is read as HTML.
                html.append("<p><b>").append(tile.title).append("</b><br/>").append(tile.message).append("</p>");
            }
        }
        html.append("</body></html>");

        // The cast throws ClassCastException unless this object is a TileDialog.
        TileDialog tileDialog = (TileDialog) this;
        tileDialog.webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        tileDialog.builder.setTitle("Licenses");
        // A null listener is enough, since an AlertDialog button dismisses the dialog by itself.
        tileDialog.builder.setPositiveButton("OK", null);
        tileDialog.dialog = tileDialog.builder.show();
    }
}
