/*
 * Binds rows of view type 1000 to the item_modular_unknow layout, and gives the un_know_type_iv
 * image a click listener that consults a ClickChecker owned by the provider.
 */
package app.valrelin.view.homepage.maintab.itemprovider;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import app.valrelin.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.click.ClickChecker;

public class UnknownItemProvider extends BaseItemProvider {
    @LayoutRes
    private static final int layoutId = R.layout.item_modular_unknow;
    /**
     * It is created once per provider, so its state is shared by the listeners of every row this
     * provider binds.
     */
    private ClickChecker clickChecker = new ClickChecker();
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Each bind sets a new listener, which replaces the one left on a recycled row.
        ImageView unKnowView = helper.getView(R.id.un_know_type_iv);
        unKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickChecker.check()){

                }


            }
        });
    }

    @Override
    public int viewType() {
        return 1000;
    }

    @Override
    public int layout() {
        return R.layout.item_modular_unknow;
    }
}
