package app.valrelin.view.homepage.maintab.itemprovider;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.valrelin.R;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.SpaceItemBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * Renders a blank spacer row whose height and background colour come from the SpaceItemBean;
 * registered under view type 50.
 */
public class SpaceDecorationProvider extends BaseItemProvider {
    @LayoutRes
    private static final int layoutId = R.layout.modular_space_decoration;
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        BaseDataBean dataBean = (BaseDataBean) data;
        bindSpace(helper, dataBean, position);
    }

    public  void bindSpace(BaseViewHolder helper, BaseDataBean<SpaceItemBean> dataBean, final int position){
        SpaceItemBean bean = dataBean.getData();
        // With no bean the row keeps whatever height and colour the recycled view last had.
        if(bean != null){
            View view = helper.getView(R.id.space_view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The configured spacing height is halved before SizeUtils.dp2px converts it, so a value of 20
            // gives a 10-unit space.
            params.height = SizeUtils.dp2px(NumberUtils.parseNumber(bean.getSpacingHeight())/2f);
            // An empty or missing colour gives a transparent row; any other colour string must be parseable
            // by Color.parseColor, for example "#RRGGBB", and anything else throws here.
            String spacingColor = bean.getSpacingColor();
            view.setBackgroundColor(TextUtils.isEmpty(spacingColor) ? Color.TRANSPARENT : Color.parseColor(spacingColor));
            view.setLayoutParams(params);
            view.invalidate();

        }
    }


    @Override
    public int viewType() {
        return 50;
    }

    @Override
    public int layout() {
        return R.layout.modular_space_decoration;
    }
}
