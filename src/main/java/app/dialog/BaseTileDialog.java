package app.dialog;

import java.util.ArrayList;
import java.util.List;

public class BaseTileDialog {
    public List<Tile> tilesKind1 = new ArrayList<>(), tilesKind2 = new ArrayList<>(), tilesKind3 = new ArrayList<>(),
            tilesKind4 = new ArrayList<>(), tilesKind5 = new ArrayList<>(), tilesKind6 = new ArrayList<>(),
            tilesKind7 = new ArrayList<>(), tilesKind8 = new ArrayList<>(), tilesKind9 = new ArrayList<>(),
            tilesKind10 = new ArrayList<>(), tilesKind11 = new ArrayList<>(), tilesKind12 = new ArrayList<>(),
            tilesKind13 = new ArrayList<>(), tilesKind14 = new ArrayList<>(), tilesKind15 = new ArrayList<>();
}
