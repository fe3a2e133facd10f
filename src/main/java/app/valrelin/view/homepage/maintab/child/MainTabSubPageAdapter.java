/*
 * Renders the home sub-tab list, where each entry is a BaseDataBean whose item type picks the
 * provider that inflates and binds its row. The constructor hands the shared list to the library
 * adapter and then calls finishInitialize, which is where the library calls registerItemProvider.
 * getViewType is asked for each position, and its result must match a type declared by one of the
 * registered providers. The presenter builds the beans, and the fragment owns the list.
 */
package app.valrelin.view.homepage.maintab.child;

import android.support.annotation.Nullable;

import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.view.homepage.maintab.itemprovider.SpaceDecorationProvider;
import app.valrelin.view.homepage.maintab.itemprovider.UnknownItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.BannerPagerProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.FourPicItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.GridThreeColumnProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.GridTwoColumnProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.LeftAndRightBannerItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.MoreAdRecycleItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.SingleImageItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.SmallPicStyleAProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.SmallPicStyleBProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.TopBottomBannerItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.banner.ViewPagerBannerItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.goods.GoodsHorizontalItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.goods.MultitudeGoodsProvider;
import app.valrelin.view.homepage.maintab.itemprovider.goods.SingleGoodsCarouselProvider;
import app.valrelin.view.homepage.maintab.itemprovider.storenews.RollingNewsItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.storenews.StoreNewsWithBigPicItemProvider;
import app.valrelin.view.homepage.maintab.itemprovider.storenews.StoreNewsWithSmallPicItemProvider;

import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class MainTabSubPageAdapter extends MultipleItemRvAdapter {

    /**
     * The list passed in stays shared with the caller, so the caller's later changes show up here
     * after a notify call. finishInitialize has to run after super(data), because the library
     * creates mProviderDelegate there and only then fills it through registerItemProvider.
     */
    MainTabSubPageAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(Object entity) {
        // Every entry is cast to BaseDataBean, so an element of any other class throws
        // ClassCastException when the view type is looked up.
        return resolveItemType((BaseDataBean) entity);
    }

    /**
     * Protected so a subclass can remap a bean to another view type without changing getViewType.
     */
    protected int resolveItemType(BaseDataBean bean) {
        return bean.getItemType();
    }

    @Override
    public void registerItemProvider() {
        // One provider is created for each kind of row that the presenter can produce. This
        // includes an UnknownItemProvider for beans whose modular type the presenter does not
        // recognise.
        mProviderDelegate.registerProvider(new SpaceDecorationProvider());
        mProviderDelegate.registerProvider(new RollingNewsItemProvider());
        mProviderDelegate.registerProvider(new StoreNewsWithSmallPicItemProvider());
        mProviderDelegate.registerProvider(new StoreNewsWithBigPicItemProvider());
        mProviderDelegate.registerProvider(new MultitudeGoodsProvider());
        mProviderDelegate.registerProvider(new GoodsHorizontalItemProvider());
        mProviderDelegate.registerProvider(new SingleGoodsCarouselProvider());
        mProviderDelegate.registerProvider(new LeftAndRightBannerItemProvider());
        mProviderDelegate.registerProvider(new FourPicItemProvider());
        mProviderDelegate.registerProvider(new TopBottomBannerItemProvider());
        mProviderDelegate.registerProvider(new GridTwoColumnProvider());
        mProviderDelegate.registerProvider(new GridThreeColumnProvider());
        mProviderDelegate.registerProvider(new SmallPicStyleAProvider());
        mProviderDelegate.registerProvider(new SmallPicStyleBProvider());
        mProviderDelegate.registerProvider(new SingleImageItemProvider());
        mProviderDelegate.registerProvider(new MoreAdRecycleItemProvider());
        mProviderDelegate.registerProvider(new ViewPagerBannerItemProvider());
        mProviderDelegate.registerProvider(new BannerPagerProvider());
        mProviderDelegate.registerProvider(new UnknownItemProvider());
    }
}
