/*
 * A grid banner with three columns, reported as view type 103.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

public class GridThreeColumnProvider extends GridModularProvider {
    @Override
    protected int columnCount() {
        return 3;
    }

    @Override
    protected int baseViewType() {
        return 103;
    }
}
