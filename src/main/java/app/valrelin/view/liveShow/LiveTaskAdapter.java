/*
 * Feeds live tasks to a RecyclerView as two row kinds, each with its own layout registered in the
 * constructor. The adapter picks a row's layout from the item's type, and binding hands the bean
 * to the matching custom item view inside that layout, which fills in all the fields.
 */
package app.valrelin.view.liveShow;

import android.content.Context;

import app.valrelin.R;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class LiveTaskAdapter extends BaseMultiItemQuickAdapter {

    private Context context;

    public LiveTaskAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;

        // Each type registered here needs a layout containing the item view that bindTaskItem
        // later looks up by id.
        addItemType(LiveTaskBean.TYPE_FOR_CONFIRMATION, R.layout.item_live_task_view);
        addItemType(LiveTaskBean.TYPE_FOR_LAUNCH, R.layout.item_live_task_lauch_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data) {
        LiveTaskBean liveTaskBean = (LiveTaskBean) data;
        bindTaskItem(holder, liveTaskBean);
    }

    protected void bindTaskItem(BaseViewHolder holder, LiveTaskBean bean) {
        // Branches on the holder's view type rather than on the bean, which matches because the
        // holder was created for that item's type; a type with no case binds nothing.
        switch (holder.getItemViewType()) {
            case LiveTaskBean.TYPE_FOR_LAUNCH:
                LiveTaskLauchItemView launchView = (LiveTaskLauchItemView) holder.getView(R.id.live_task_lauch_view);
                launchView.setData(bean);
                break;
            case LiveTaskBean.TYPE_FOR_CONFIRMATION:
                LiveTaskConfirmItemView confirmView = (LiveTaskConfirmItemView) holder.getView(R.id.live_task_confirm_view);
                confirmView.setData(bean);
                break;
        }
    }

}
