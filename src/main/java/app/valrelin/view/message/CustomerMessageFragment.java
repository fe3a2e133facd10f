/*
 * Shows the messages tab: three fixed entries at the top and a list of IM conversations below.
 * Each time the tab is selected, it asks RongIM for its conversation list and hands it to
 * ConversationPresenter, which answers through showCustomers. Every path ends in onLoadFinished,
 * which shows the empty label when the adapter holds no rows. Row buttons open the private chat,
 * open the customer page, or delete the conversation in RongIM and then the row.
 */
package app.valrelin.view.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;
import app.valrelin.view.send.AutoReplyActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The messages tab: entries to customer reminders and system messages, and the IM conversation
 * list, reloaded each time the tab is shown.
 */
public class CustomerMessageFragment extends DgBaseMvpFragment<ConversationPresenter> implements CustomerMessageContract.CustomerMessageView {

    private RecyclerView mRecyclerView;
    private TextView mEmptyTv;

    private CustomerMessageAdapter adapter;

    @Override
    protected MvpPresenter createPresenter() {
        return new ConversationPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_message;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.message_rv);
        mEmptyTv = (TextView) findViewById(R.id.message_empty_tv);
        // One listener serves all three entries; onViewClicked picks the screen by view id.
        View.OnClickListener entryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.message_remind_tv).setOnClickListener(entryListener);
        findViewById(R.id.message_system_tv).setOnClickListener(entryListener);
        findViewById(R.id.message_auto_reply_tv).setOnClickListener(entryListener);
        adapter = new CustomerMessageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                CustomerBean customer = adapter.getData().get(position);
                // The clicked view's id picks one of three actions for the customer at that row.
                switch (view.getId()) {
                    case R.id.main_rlyt:
                        RongCloudManager.getInstance().startPrivateChat(getActivity(), customer.getCustomerId());
                        break;
                    case R.id.tv_detail:
                        // Only server customers ("ldy_" ids) have a customer page.
                        if (customer.getCustomerId().startsWith(RongConstants.CUSTOMER_PREFIX)) {
                            // Example: id ldy_123 becomes 123 and opens the customer page with the
                            // nickname.
                            AppNavigator.openCustomerInfo(getActivity(), NumberUtils.toInt(customer.getCustomerId().replace(RongConstants.CUSTOMER_PREFIX, "")), customer.getNickName());
                        }
                        break;
                    case R.id.tv_item_message_delete:
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, customer.getCustomerId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean removed) {
                                // The row is removed only after RongIM reports success, using the
                                // position captured at click time; then the empty label is
                                // refreshed.
                                adapter.remove(position);
                                onLoadFinished();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onFragmentSelected() {
        // Reloads on every selection, so conversations changed elsewhere show up when the tab is
        // opened again.
        loadConversations();
    }

    private void loadConversations() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Without a presenter, or with a null list, the current rows stay and only the
                // empty label is updated.
                if (getPresenter() != null && conversations != null) {
                    getPresenter().loadConversations(conversations);
                } else {
                    onLoadFinished();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // An IM error also keeps the current rows and updates the empty label.
                onLoadFinished();
            }
        });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_remind_tv:
                AppNavigator.openCustomerNotifications(getActivity());
                break;
            case R.id.message_system_tv:
                AppNavigator.openSystemMessages(getActivity());
                break;
            case R.id.message_auto_reply_tv:
                // Auto reply opens directly by class, unlike the two entries routed through
                // AppNavigator.
                startActivity(new Intent(getActivity(), AutoReplyActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showCustomers(List<CustomerBean> customers) {
        // A result arriving before initView created the adapter is dropped.
        if (adapter == null) {
            return;
        }
        // setNewData replaces every row with the presenter's list before the empty label is
        // updated.
        adapter.setNewData(customers);
        onLoadFinished();
    }

    @Override
    public void onLoadFinished() {
        if (mEmptyTv != null) {
            // The empty label is visible when there is no adapter yet or it has no rows.
            mEmptyTv.setVisibility(adapter == null || adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
