/*
 * Lists system messages for the current guider in a pull-to-refresh list, using the base list
 * activity's loadData hook for paging. Each page request goes through ShopSupportApi and comes
 * back to resultCallback. resultCallback parses the "shopMessages" array and passes it, with the
 * total and the stored isLoadMore flag, to onDataLoaded. Tapping a row marks it read and opens the
 * detail screen, and the list is redrawn on return so the unread marker is gone. The title bar's
 * right button opens a confirmation dialog that deletes messages and then reloads the list.
 */
package app.valrelin.view.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.message.GuiderMessageBean;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.network.NetUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseListActivity;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class SystemMsgActivity extends BaseListActivity<PullToRefreshListView> implements OnClickListener {

    private static final String TAG = "SystemMsgActivity";
    private TextView rightButton;
    /**
     * loadData sets this and resultCallback reads it, since the callback gets no paging flag of
     * its own.
     */
    private boolean isLoadMore;

    private ApiCallback resultCallback = new ApiCallback(this) {

        @Override
        public void onResult(JsonResponse response) {
            // An empty result loads nothing but still stops the refresh indicator. A parse failure
            // goes to onError, which stops the indicator and shows a request-error toast.
            try {
                if (!StringUtils.isEmpty(response.getResult())) {
                    List<GuiderMessageBean> msgList = JsonUtils.getInstance().parseList(response.getString("shopMessages"), GuiderMessageBean.class);
                    onDataLoaded(msgList, response.getTotal(), isLoadMore);
                }
                stopRefreshing();
    		} catch (Exception e) {
                e.printStackTrace();
                onError(1);
            }
        }
        
        @Override
        public void onError(int code) {
            stopRefreshing();
            ToastUtils.showRequestError(SystemMsgActivity.this);
        }
    };
    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Positions are offset by one from the item list, so position 1 maps to item 0. A
            // position beyond the item count is ignored.
            if (position > adapter.getCount()) return;
            GuiderMessageBean msgBean = (GuiderMessageBean) adapter.getItems().get(position - 1);
            if (msgBean == null) return;
            openMessageDetail(msgBean);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState, R.layout.activity_msg_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("系统消息");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.tv_rightBtn);
        rightButton.setText("清空");
        rightButton.setTextSize(15);
        rightButton.setTextColor(Color.parseColor("#FFFFFF"));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        initListView();
        listView.getRefreshableView().setOnItemClickListener(itemClickListener);
        listView.getRefreshableView().setOverscrollFooter(null);
        setListBackground(R.color.background_color);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        // resultCallback passes this flag on to onDataLoaded. Without network a toast is shown and
        // no request is sent.
        this.isLoadMore = isLoadMore;
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        int guiderId = AppConfig.guider.getGuiderId();
        // The page index and page size come from the base list activity.
        ShopSupportApi.getInstance().getNewGuiderMessageList(guiderId, getPageIndex(), getPageSize(), resultCallback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                // Hands an empty result intent back to the caller with RESULT_OK before closing.
                setResult(RESULT_OK, new Intent());
                closePage();
                break;
            case R.id.tv_rightBtn:
                // An analytics event is logged before the confirmation dialog opens.
                MobclickAgent.onEvent(this, "GuiderSystemMessageEvent");
                showClearConfirmDialog();
                break;
        }
    }

    private void showClearConfirmDialog() {
        // The dialog is shown first, and its window content is swapped for the custom layout
        // afterwards, because show() sets up the dialog's own content. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the window take input-method focus.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(R.layout.dialog_modify_confirm);
        dialog.getWindow().findViewById(R.id.confirmBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Sends the delete with the guider id and 0. On success the list reloads and the
            	// dialog closes; on failure nothing happens and the dialog stays open.
            	ShopSupportApi.getInstance().deleteGuiderMessage(AppConfig.guider.getGuiderId(), 0, new VolleyResponseHandler(SystemMsgActivity.this) {

                    @Override
                    public void onSuccess(JSONObject object) {
                        reloadData(true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                    }
                });
            }
        });
        dialog.getWindow().findViewById(R.id.keepBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without sending any request.
                dialog.dismiss();
            }
        });
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Each row is rebuilt from the item at this position, with a new SimpleDateFormat per
        // call.
        GuiderMessageBean app = (GuiderMessageBean) adapter.getItems().get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.list_mymessage, null);
        }
        ImageView imgPic = (ImageView) ViewFinder.find(convertView, R.id.imageMsgPic);
        TextView textTitle = (TextView) ViewFinder.find(convertView, R.id.textTitle);
        TextView textDate = (TextView) ViewFinder.find(convertView, R.id.textDate);
        LinearLayout llytMessage = (LinearLayout) ViewFinder.find(convertView, R.id.llyt_message);
        ImageView readIv = (ImageView) ViewFinder.find(convertView, R.id.msg_is_read_iv);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Type 1 gets a fixed reply title and type 6 a voucher icon; every other type gets the
        // default icon and its own title.
        if (app.getType() == 1) {
            imgPic.setImageResource(R.drawable.gysxx);
            textTitle.setText("您反馈的消息有回复");
        } else if (app.getType() == 6) {
            imgPic.setImageResource(R.drawable.ic_quan);
            textTitle.setText(app.getTitle());
        } else {
            imgPic.setImageResource(R.drawable.gysxx);
            textTitle.setText(app.getTitle());
        }
        // A readed value of "0" shows the unread marker; openMessageDetail sets it to "1".
        if (app.getReaded().equals("0")) {
            readIv.setVisibility(View.VISIBLE);
        } else {
            readIv.setVisibility(View.GONE);
        }

        try {
            // Parsing reads only a leading year-month-day and ignores the rest, so a full
            // timestamp is cut to its date. If parsing fails, the row keeps whatever date text the
            // view held before.
            textDate.setText(format.format(format.parse(app.getCreated())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Marks the bean read before leaving the screen; onActivityResult redraws the list, so the
     * marker is gone on return. The message id is sent as a string and the type as a number.
     */
    private void openMessageDetail(GuiderMessageBean msgBean) {
        msgBean.setReaded("1");
        Intent intent = new Intent();
        intent.putExtra("messageId", "" + msgBean.getMessageId());
        intent.putExtra("messageType", msgBean.getType());
        intent.setClass(this, MymessageDetailActivity.class);
        startActivityForResult(intent, 1, false);
        overridePendingTransition(R.anim.push_left_in_500ms, R.anim.push_left_out_500ms);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is redrawn whatever the request or result code.
        adapter.notifyDataSetChanged();
    }
}
