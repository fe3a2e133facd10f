/*
 * Binds a team performance row inflated from item_team_performance: a rank marker, avatar, guider
 * name and sale money.
 */
package app.valrelin.view.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.achievement.TeamAchieveBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

public class TeamPerformanceAdapter extends BaseQuickAdapter<TeamAchieveBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, TeamAchieveBean item) {
        bindTeamItem(helper, item);
    }

    public TeamPerformanceAdapter() {
        super(R.layout.item_team_performance);
    }

    /**
     * Medal rows are picked by adapter positions 1 to 3; every other row prints the item's rangeId
     * rather than its position.
     */
    protected void bindTeamItem(BaseViewHolder holder, TeamAchieveBean data) {
        TextView rankTv = holder.getView(R.id.tv_item_rank);
        ImageView rankIcon = holder.getView(R.id.iv_item_team_ranking);

        ImageView iconIv = holder.getView(R.id.iv_item_team_avatar);
        TextView nameTv = holder.getView(R.id.tv_item_team_name);
        TextView incomeTv = holder.getView(R.id.tv_item_team_income);


        // 位置 1~3 显示金、银、铜牌图标，其余显示名次文字
        if (holder.getAdapterPosition() == 1) {
            rankIcon.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            rankIcon.setImageResource(R.drawable.ic_jinpai);
        } else if (holder.getAdapterPosition() == 2) {
            rankIcon.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            rankIcon.setImageResource(R.drawable.ic_yinpai);
        } else if (holder.getAdapterPosition() == 3) {
            rankIcon.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            rankIcon.setImageResource(R.drawable.ic_tongpai);
        } else {
            // INVISIBLE keeps the icon's layout space while the rangeId text, e.g. "7", is shown
            // in its place.
            rankIcon.setVisibility(View.INVISIBLE);
            rankTv.setVisibility(View.VISIBLE);
            StringUtils.setText(rankTv, data.getRangeId());
        }

        // The avatar loads with img_default_guider as its placeholder.
        ImageLoader2.getInstance().displayImageWithPlaceholder(data.getGuiderLogo(), R.drawable.img_default_guider, iconIv);
        StringUtils.setText(nameTv,data.getGuiderName());
        // The money string is prefixed with a yuan sign unchanged, e.g. "100" shows as "¥100".
        StringUtils.setText(incomeTv,String.format("¥%s",data.getGuiderSaleMoney()));
    }
}
