/*
 * A small-picture banner reporting view type 109 through styleCode.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

public class SmallPicStyleAProvider extends SmallPicModularProvider {
    @Override
    protected int styleCode() {
        return 109;
    }

}
