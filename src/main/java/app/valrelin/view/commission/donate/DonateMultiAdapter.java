/*
 * Multi-type RecyclerView adapter for donation page modules: each BaseDataBean reports its item
 * type, and the registered provider whose viewType matches draws it. Detach events are intercepted
 * so that one row type can announce over EventBus that its video layout is gone.
 */
package app.valrelin.view.commission.donate;

import android.support.v7.widget.RecyclerView;

import app.valrelin.model.decorate.VideoLayoutHolder;
import app.valrelin.model.javabean.commission.donate.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DonateMultiAdapter<T extends BaseDataBean> extends MultipleItemRvAdapter {

    public DonateMultiAdapter(){
        super(new ArrayList<>());
        // Must follow super, because it creates the provider delegate and calls
        // registerItemProvider; without it no view type has a provider.
        finishInitialize();
    }

    @Override
    protected int getViewType(Object t) {
        return resolveItemType((T) t);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onHolderDetached((BaseViewHolder) holder);
    }

    protected int resolveItemType(T item) {
        return item.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new DonateAdProvider());
        mProviderDelegate.registerProvider(new DonateVideoProvider());
        mProviderDelegate.registerProvider(new DonateSpaceProvider());
    }

    public void onHolderDetached(BaseViewHolder holder) {

        // 视频项移出窗口且非全屏时，发送空的视频布局事件
        int viewType = holder.getItemViewType();
        // For this row type the holder's associated object must be a Boolean, since unboxing fails
        // otherwise. When it is false, a VideoLayoutHolder with a null view is posted to EventBus
        // subscribers.
        if (2000 == viewType) {
            boolean isFullScreen = (boolean) holder.getAssociatedObject();
            if (!isFullScreen) {
                VideoLayoutHolder videoLayoutHolder = new VideoLayoutHolder(null, false, false);
                EventBus.getDefault().post(videoLayoutHolder);
            }
        }
        // The library's own detach handling still runs after the event.
        super.onViewDetachedFromWindow(holder);
    }

}
