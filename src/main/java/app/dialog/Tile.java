/*
 * Mutable holder of a title, a message and the integer kind that TileDialog.addTile groups by.
 */
package app.dialog;

public class Tile {
    public String title;
    public String message;
    public int kind;

    public Tile(String title, String message, int kind) {
        this.title = title;
        this.message = message;
        this.kind = kind;
    }
}
