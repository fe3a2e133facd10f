/*
 * A grid banner with two columns, reported as view type 102.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

public class GridTwoColumnProvider extends GridModularProvider {
    @Override
    protected int columnCount() {
        return 2;
    }

    @Override
    protected int baseViewType() {
        return 102;
    }
}
