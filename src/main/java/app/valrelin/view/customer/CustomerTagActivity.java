/*
 * Lets the user sort one customer's tags into a selected and an unselected flow layout, and edit
 * the shop's tag set. fetchTags loads both lists from the server into the adapters. A tap moves a
 * tag between the lists and sets tagsChanged, and leaving the screen then submits the whole
 * selected list before closing. Tapping the separator at the end of the unselected list starts
 * delete mode: taps there collect deletable tags in removedTags until the add-tag button sends
 * them. New tags come from a dialog and trigger a reload.
 */
package app.valrelin.view.customer;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.NewCustomerTagBean;
import app.valrelin.view.customView.ConfirmDialog;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.view.flowlayout.FlowTagAdapter;
import com.sylarix.androidframe.view.flowlayout.U1cityFlowLayout;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class CustomerTagActivity extends DgBaseActivity {

    /**
     * Text of the marker tag that appendSeparator puts at the end of the unselected list. The
     * click handler recognises the marker by its lastItem flag, not by this text.
     */
    public static final String SEPARATOR = " ─ ";
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.already_select_tag_view)
    U1cityFlowLayout alreadySelectTagView;
    @Bind(R.id.already_select_tag_layout)
    LinearLayout alreadySelectTagLayout;
    @Bind(R.id.tv_un_select)
    TextView tvUnSelect;
    @Bind(R.id.un_select_tag_view)
    U1cityFlowLayout unSelectTagView;
    @Bind(R.id.un_select_tag_layout)
    LinearLayout unSelectTagLayout;
    @Bind(R.id.add_tag)
    TextView addTag;
    private EditableTagAdapter unselectedAdapter;
    private SelectedTagAdapter selectedAdapter;
    /**
     * Set by every move between the two lists and never reset in this class. While it is true,
     * leaving the screen submits the selection, and a reload keeps the local selection.
     */
    private boolean tagsChanged = false;
    /**
     * Tags taken out of the unselected list in delete mode, waiting for saveTagChanges. The list
     * is cleared only when that request succeeds.
     */
    private List<NewCustomerTagBean.Tag> removedTags = new ArrayList<>();
    /**
     * Stays 0 when there is no launching intent; the value is sent as is in both the fetch and the
     * save.
     */
    private int customerId;
    /**
     * The latest add-tag dialog, kept so that dismissDialog can close it after a successful
     * create.
     */
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_tag;
    }

    @Override
    protected void initViews() {
        configureActionBar();
        setupToolbar();
        // setupViews creates both adapters, so it must run before initData: the fetch result is
        // written into those adapters, and the toolbar and back handlers read unselectedAdapter.
        setupViews();
        initData();
    }

    @Override
    public void configureActionBar() {
        getActionBarHelper().setSupportToolbar(toolbar, false);
    }

    public void setupToolbar(){
        toolbarTitle.setText("顾客标签");
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-way choice as onBackPressed. Pending deletions ask first; unsaved
                // moves are saved, and the screen closes once the request answers; otherwise the
                // screen simply closes.
                if (unselectedAdapter.getDeleteVisible()) {
                    showDiscardDialog();
                } else if (tagsChanged) {
                    saveSelectedTags();
                } else {
                    goBack();
                }
            }
        });
    }

    public void setupViews() {
        setupFlowLayouts();
        bindAddTagClick();
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // With a null intent, customerId keeps 0 and the fetch still runs.
            customerId = intent.getIntExtra("customerId", 0);
        }
        fetchTags();
    }

    private void bindAddTagClick() {
        // throttleFirst handles only the first tap in each one-second window, so a double tap does
        // not start two requests or open two dialogs. In delete mode the button sends the
        // collected deletions; otherwise it opens the new-tag dialog.
        RxView.clicks(addTag).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (unselectedAdapter.getDeleteVisible()) {
                    saveTagChanges();
                } else {
                    showAddTagDialog();
                }
            }
        });
    }


    private void setupFlowLayouts() {
        selectedAdapter = new SelectedTagAdapter();
        //设置选中标签
        selectedAdapter.attachTo(alreadySelectTagView);
        alreadySelectTagView.setSelectedMax(1);

        selectedAdapter.setItemClickListener(new FlowTagAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(FlowTagAdapter flowLayout, View v, int position) {
                tagsChanged = true;
                // The tapped tag goes to the front of the unselected list. If that list was empty,
                // it now holds only this tag and gets the separator behind it: [] becomes [A] and
                // then [A, separator]. A list that already held tags keeps its separator at the
                // end.
                NewCustomerTagBean.Tag tag = selectedAdapter.getTags().remove(position);
                unselectedAdapter.getTags().add(0, tag);
                if (unselectedAdapter.getTags().size() == 1) {
                    appendSeparator(unselectedAdapter.getTags());
                }
                selectedAdapter.notifyDataChanged();
                unselectedAdapter.notifyDataChanged();
            }
        });


        unselectedAdapter = new EditableTagAdapter();
        //设置非选中标签
        unselectedAdapter.attachTo(unSelectTagView);
        unSelectTagView.setSelectedMax(1);

        unselectedAdapter.setItemClickListener(new FlowTagAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(FlowTagAdapter flowLayout, View v, int position) {
                NewCustomerTagBean.Tag currentTag = unselectedAdapter.getTags().get(position);
                // The separator was tapped, so delete mode starts and the button and hint texts
                // switch. The separator is taken out of the list, so it cannot be selected or
                // deleted while the mode lasts.
                if (currentTag.isLastItem()) {
                    unselectedAdapter.setDeleteVisible(true);
                    addTag.setText("保存");
                    tvUnSelect.setText("（点击删除）");
                    unselectedAdapter.getTags().remove(position);
                } else {
                    // Outside delete mode, a tap moves the tag to the end of the selected list. In
                    // delete mode, only tags whose tagType is not 1 are removed and queued in
                    // removedTags; a tap on a tagType 1 tag changes nothing.
                    if (!unselectedAdapter.getDeleteVisible()) {
                        tagsChanged = true;
                        NewCustomerTagBean.Tag tag = unselectedAdapter.getTags().remove(position);
                        selectedAdapter.getTags().add(tag);
                    } else if (NumberUtils.toInt(currentTag.getTagType()) != 1) {
                        unselectedAdapter.getTags().remove(position);
                        if (CollectionUtils.isEmpty(unselectedAdapter.getTags())) {
                            unselectedAdapter.getTags().clear();
                        }
                        removedTags.add(currentTag);
                    }
                    // Outside delete mode, a size of 1 can only be the separator left alone: [A,
                    // separator] becomes [separator] after A is tapped, and then []. In delete
                    // mode the separator is already gone, so only an empty list is cleared here.
                    if (CollectionUtils.isEmpty(unselectedAdapter.getTags()) || (!unselectedAdapter.getDeleteVisible() && unselectedAdapter.getTags().size() == 1)) {
                        // 列表里没有标签或者只有一项分隔符时，清空列表
                        unselectedAdapter.getTags().clear();
                    }
                }
                unselectedAdapter.notifyDataChanged();
                selectedAdapter.notifyDataChanged();
            }
        });
    }

    private void fetchTags() {
        Observable.create(new Observable.OnSubscribe<NewCustomerTagBean>() {
            @Override
            public void call(final Subscriber<? super NewCustomerTagBean> subscriber) {
                // The callback API is wrapped in an Observable. A result is parsed into
                // NewCustomerTagBean and emitted once. Any error code becomes a Throwable with no
                // detail, which reaches _onError as an error toast.
                ShopSupportApi.getInstance().getGuiderTagInfo(AppConfig.guider.getGuiderId(), customerId, new ApiCallback(context) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        NewCustomerTagBean result = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), NewCustomerTagBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<NewCustomerTagBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new LoadingSubscriber<NewCustomerTagBean>(this) {
            @Override
            public void _onNext(NewCustomerTagBean newCustomerTagBean) {
                onTagsLoaded(newCustomerTagBean);
            }

            @Override
            public void _onError(Throwable throwable) {
                ToastUtils.showError(CustomerTagActivity.this);
            }

            void onTagsLoaded(NewCustomerTagBean bean) {
                showTags(bean);
            }
        });


    }

    private void showTags(NewCustomerTagBean response) {
        // A null response leaves both lists showing what they had.
        if (response == null) {
            return;
        }
        List<NewCustomerTagBean.Tag> selected = response.getHasTagList();
        List<NewCustomerTagBean.Tag> unselected = response.getNoHasTagList();
        if (tagsChanged) {
            // Unsaved moves are kept: the local selection stays and every other tag is unselected.
            selected = selectedAdapter.getTags();
            unselected = new ArrayList<>();
            // Example: the local selection holds id 3, and the server sends selected [3, 5] and
            // unselected [7]. The selection stays [3], and the unselected list is rebuilt as [5,
            // 7] before the separator is added.
            addUnselected(unselected, response.getHasTagList(), selected);
            addUnselected(unselected, response.getNoHasTagList(), selected);
        }
        // The alreadySelectTags data
        selectedAdapter.setTags(selected);
        selectedAdapter.notifyDataChanged();

        // The separator is added to the unselected list before it is handed to the adapter, and
        // only when the list is not empty.
        appendSeparator(unselected);
        unselectedAdapter.setTags(unselected);
        unselectedAdapter.notifyDataChanged();
    }

    /**
     * Appends each tag of source whose shop tag id matches no id in selected. Ids are compared
     * through String.valueOf, so equal values match whether the getter returns a number or an
     * object. A null source adds nothing. The work grows with the size of source times the size of
     * selected.
     */
    private void addUnselected(List<NewCustomerTagBean.Tag> target, List<NewCustomerTagBean.Tag> source, List<NewCustomerTagBean.Tag> selected) {
        if (source == null) {
            return;
        }
        for (NewCustomerTagBean.Tag tag : source) {
            boolean found = false;
            for (NewCustomerTagBean.Tag selectedTag : selected) {
                if (String.valueOf(selectedTag.getShopTagId()).equals(String.valueOf(tag.getShopTagId()))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                target.add(tag);
            }
        }
    }

    /**
     * An empty list gets no separator, so this method never creates a list that holds only the
     * marker. The marker is a new Tag with just its name and lastItem set, always appended at the
     * end.
     */
    private void appendSeparator(List<NewCustomerTagBean.Tag> tags) {
        if (!CollectionUtils.isEmpty(tags)) {
            NewCustomerTagBean.Tag separator = new NewCustomerTagBean.Tag();
            separator.setTagName(SEPARATOR);
            separator.setLastItem(true);
            tags.add(tags.size(), separator);
        }

    }

    /**
     * Joins the shop tag ids with commas and cuts the trailing comma: ids 3 and 5 give "3,5," and
     * then "3,5". An empty list returns "0", so the delete and save requests always receive a
     * value.
     */
    private String buildTagIds(List<NewCustomerTagBean.Tag> tags) {
        if (!CollectionUtils.isEmpty(tags)) {
            StringBuffer tagIds = new StringBuffer();
            for (NewCustomerTagBean.Tag tag : tags) {
                tagIds.append(tag.getShopTagId() + ",");
            }
            LogUtils.e("buildTagId:" + tagIds.toString().substring(0, tagIds.length() - 1));
            return tagIds.toString().substring(0, tagIds.length() - 1);
        }
        return "0";
    }


    public void showAddTagDialog() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The flags are cleared after show(). While FLAG_NOT_FOCUSABLE or FLAG_ALT_FOCUSABLE_IM is
        // set on the window, the input field in the custom content cannot bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(R.layout.dialog_customer_tag);
        dialog.setCanceledOnTouchOutside(true);
        // Runs after setContentView. It stretches the window to full width and fits its height to
        // the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView dialogTitle = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);

        dialogTitle.setText("新建顾客标签");

        final ClearEditText inputText = (ClearEditText) dialog.getWindow().findViewById(R.id.input_text);
        inputText.setHint("请输入顾客标签");

        // Each accepted tap reads the trimmed input and calls createTag. The dialog stays open
        // until a create succeeds, cancel is tapped or a touch outside cancels it.
        RxView.clicks(dialog.getWindow().findViewById(R.id.ok_btn)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String tagName = inputText.getText().toString().trim();
                createTag(tagName);
            }
        });

        RxView.clicks(dialog.getWindow().findViewById(R.id.cancel_btn)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismissDialog();
            }
        });
    }

    /**
     * Does nothing when no dialog has been built or it is already closed. This lets both the
     * cancel button and a successful create call it.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void saveTagChanges() {
        // With no tag removed, buildTagIds returns "0" and the delete request is still sent.
        final String tagIds = buildTagIds(removedTags);
        // 删除标签
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().deleteGuiderTag(AppConfig.guider.getGuiderId(), tagIds, new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new LoadingSubscriber<String>(this) {
            @Override
            public void _onNext(String s) {
                onTagsSaved(s);
            }

            @Override
            public void _onError(Throwable throwable) {
                ToastUtils.showError(CustomerTagActivity.this);
            }


            // On success delete mode ends and the texts switch back. The separator taken out when
            // the mode began is appended again if any tag is left. On failure only the error toast
            // shows, and delete mode and removedTags stay as they are.
            void onTagsSaved(String response) {
                removedTags.clear();
                unselectedAdapter.setDeleteVisible(false);
                addTag.setText("新建标签");
                tvUnSelect.setText("（点击添加）");
                if (!CollectionUtils.isEmpty(unselectedAdapter.getTags())) {
                    appendSeparator(unselectedAdapter.getTags());
                }
                unselectedAdapter.notifyDataChanged();
            }
        });


    }

    private void createTag(final String tagName) {
        // A name that is blank after the caller's trim is rejected here with a toast, and no
        // request is made.
        if (StringUtils.isEmpty(tagName)) {
            ToastUtils.show(CustomerTagActivity.this, "请输入顾客标签");
            return;
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().submitGuiderTag(AppConfig.guider.getGuiderId(), tagName, "", new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new LoadingSubscriber<String>(this) {
            @Override
            public void _onNext(String s) {
                onTagCreated(s);
            }

            @Override
            public void _onError(Throwable throwable) {

            }


            // A successful create closes the dialog, posts CustomerEmptyOne on the default
            // EventBus and reloads both lists. Through showTags, the reload keeps any unsaved
            // moves.
            void onTagCreated(String response) {
                // 取消
                dismissDialog();
                EventBus.getDefault().post(new CustomerEmptyOne());
                // 重新获取所有的标签列表
                fetchTags();
            }
        });


    }

    /**
     * Submits the full selected list, not the changes. An empty selection sends "0", and the
     * screen closes once the save is answered, after a failure with a toast.
     */
    private void saveSelectedTags() {
        // Both callers check tagsChanged first. This guard returns without closing the screen.
        if (!tagsChanged) {
            return;
        }
        final String tagIds = buildTagIds(selectedAdapter.getTags());
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().submitCustomerTag(customerId, tagIds, new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    // A response the API treats as an error first goes to the base handler, then
                    // becomes a Throwable, just like a failed status code. Both paths end in the
                    // toast and goBack below.
                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new LoadingSubscriber<String>(this) {
            @Override
            public void _onNext(String s) {
                onSelectedSaved(s);
            }

            @Override
            public void _onError(Throwable throwable) {
                ToastUtils.show(CustomerTagActivity.this, "添加失败!");
                // The screen is left after a failed save too, as it was before the save was awaited.
                goBack();
            }


            // The same CustomerEmptyOne event as after a created tag is posted before the screen
            // closes.
            void onSelectedSaved(String response) {
                EventBus.getDefault().post(new CustomerEmptyOne());
                goBack();
            }
        });
    }

    /**
     * 点击了返回将要退出页面，提示放弃修改
     */
    private void showDiscardDialog() {
        // Reached only while delete mode is on. Confirm drops the queued deletions, since
        // removedTags is never sent, but still submits any moves between the lists before leaving.
        // Cancel only closes the dialog, and delete mode stays on.
        final ConfirmDialog exitDialog = new ConfirmDialog(this);
        exitDialog.show();
        exitDialog.getMessageView().setText("放弃对未选标签的修改?");
        exitDialog.getCancelButton().setText("继续编辑");
        exitDialog.getConfirmButton().setText("放弃");
        exitDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                if (tagsChanged) {
                    saveSelectedTags();
                } else {
                    goBack();
                }
            }
        });
    }

    /**
     * super is not called. The screen closes through goBack: right away, after the save request
     * answers, or in delete mode only once the dialog is confirmed.
     */
    @Override
    public void onBackPressed() {
        if (unselectedAdapter.getDeleteVisible()) {
            showDiscardDialog();
        } else if (tagsChanged) {
            saveSelectedTags();
        } else {
            goBack();
        }
    }
}
