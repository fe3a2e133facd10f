/*
 * Sizes and colors a blank spacer view from a module's spacing height and color.
 */
package app.valrelin.view.customized.viewHolder.space;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.SpaceItemBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

@Deprecated
public class SpaceHolder  {
    View spaceView;

    public SpaceHolder(BaseViewHolder holder) {
        spaceView = holder.getView(R.id.space_view);
    }

    public void bindData(BaseDataBean<SpaceItemBean> bean) {
            ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
            // The spacing height is parsed, halved and then converted from dp, so "20" gives 10
            // dp, which is 30 px at 3 px per dp.
            layoutParams.height = DisplayUtils.dpToPx(App.getInstance(), NumberUtils.parseNumber(bean.getData().getSpacingHeight()) / 2.0F);
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            spaceView.setBackgroundColor(Color.parseColor(bean.getData().getSpacingColor()));
            spaceView.setLayoutParams(layoutParams);
            spaceView.invalidate();
    }
}
