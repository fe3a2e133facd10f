/*
 * Binds one invited-storekeeper record to a row of the invite record list, filling the avatar,
 * name, date, reward and level name from the item. The adapter starts with an empty list that
 * callers fill through the base adapter.
 */
package app.valrelin.view.distribution.invitestorekeeper;

import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.distribution.InvitedStorekeeperRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;

import java.util.ArrayList;

public class InvitedStorekeeperAdapter extends BaseQuickAdapter<InvitedStorekeeperRecordBean.InviteStoreKeeperDetail, BaseViewHolder> {


    public InvitedStorekeeperAdapter() {
        super(R.layout.item_invited_record_list, new ArrayList<InvitedStorekeeperRecordBean.InviteStoreKeeperDetail>());
    }

    @Override
    protected void convert(BaseViewHolder holder, InvitedStorekeeperRecordBean.InviteStoreKeeperDetail item) {
        // Loads the guider logo into the head image, passing a default guider drawable along with
        // the URL.
        ImageLoaderHelper.getInstance().displayImage(item.getGuiderLogo(), R.drawable.img_default_guider, (ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, item.getGuiderName());
        holder.setText(R.id.tv_date, item.getDate());
        holder.setText(R.id.tv_reward, "+" + item.getRewardAmount());
        holder.setText(R.id.tv_level_name, item.getLevelName());
    }
}
