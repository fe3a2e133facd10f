/*
 * A small-picture banner reporting view type 110 through styleCode.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

public class SmallPicStyleBProvider extends SmallPicModularProvider {
    @Override
    protected int styleCode() {
        return 110;
    }

}
