/*
 * Binds a multi-type customer list: a header row showing the seven-day new count, and member rows
 * (two item types sharing one layout) with avatar, name, tags and a selection checkbox. Edit mode
 * and select-all are adapter-wide flags read while binding, and per-row checked flags live in a
 * sparse array keyed by adapter position. Check changes, delete taps and content taps go to a
 * Listener, which is called without a null check and so must be set before rows are used.
 */
package app.valrelin.view.customer;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.presenter.tag.TagFormatter;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.module.net.LogUtils;

import java.util.List;

public class CustomerListAdapter extends BaseMultiItemQuickAdapter<CustomerBean, BaseViewHolder> {
  public static final int TYPE_HEADER = 0;
  public static final int TYPE_MEMBER = 1;
  public static final int TYPE_MEMBER_ALT = 2;

  /**
   * Avatar request size, converted once from 75 dp to pixels when the class loads.
   */
  private static final int ITEM_AVATAR_SIZE = SizeUtils.dp2px(75);

  private boolean editMode = false;
  private boolean selectAll = false;
  private Listener listener;
  /**
   * Checked flags keyed by the position captured at bind time; a position with no entry reads as
   * false.
   */
  private SparseBooleanArray checkedStates = new SparseBooleanArray();

  CustomerListAdapter(List<CustomerBean> data) {
    super(data);

    addItemType(TYPE_HEADER, R.layout.item_member_list_header);
    addItemType(TYPE_MEMBER, R.layout.item_member_list);
    addItemType(TYPE_MEMBER_ALT, R.layout.item_member_list);
  }

  /**
   * Rebinding every row makes the checkboxes appear or hide at once.
   */
  void setEditMode(boolean editMode) {
    this.editMode = editMode;
    notifyDataSetChanged();
  }

  /**
   * Only delegates: checked states survive a data swap, so old positions keep their flags until
   * clearCheckedStates is called.
   */
  @Override
  public void setNewData(@Nullable List<CustomerBean> data) {
    super.setNewData(data);
  }

  /**
   * Only stores the flag, which takes effect the next time rows are bound.
   */
  void setSelectAll(boolean selectAll) {
    this.selectAll = selectAll;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  protected void convert(BaseViewHolder helper, CustomerBean item) {
    bindCustomer(helper, item);
  }

  protected void bindCustomer(BaseViewHolder helper, final CustomerBean customer) {
    // The check listener stores state under this bind-time index, while the delete click reads the
    // position again when tapped.
    final int position = helper.getAdapterPosition();
    switch (customer.getItemType()) {
      case TYPE_HEADER:
        // Header rows show only the seven-day new count.
        helper.setText(R.id.item_member_list_header_view,
            "7日内新增（" + customer.getLastSevenNum() + "）");
        break;
      case TYPE_MEMBER:
      case TYPE_MEMBER_ALT:
        // The avatar URL is sized to ITEM_AVATAR_SIZE pixels.
        String url = ImageUrlHelper.buildImageUrl(mContext, customer.getPicUrl(), ITEM_AVATAR_SIZE);
        ImageLoader2.getInstance()
            .displayImage(url, R.drawable.img_default_customer, R.color.borderColor, (ImageView) helper.getView(R.id.item_member_header_view));
        helper.setText(R.id.item_member_nick_name_view, customer.getCustomerName());
        // setGone with true shows the tag line and with false removes it, so a customer with no
        // tags takes no tag space.
        if (!CollectionUtils.isEmpty(customer.getTagList())) {
          helper.setText(R.id.item_member_tags_view,
              TagFormatter.joinTagNames(customer.getTagList()));
          helper.setGone(R.id.item_member_tags_view, true);
        } else {
          helper.setGone(R.id.item_member_tags_view, false);
        }

        AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.check_box);
        // Views are recycled, so the previous row's listener is detached first; otherwise
        // setChecked below would fire it and write this row's state under that row's position.
        checkBox.setOnCheckedChangeListener(null);
        if (editMode) {
          checkBox.setVisibility(View.VISIBLE);
          // Select-all overrides stored flags: with selectAll true, a row stored as false still
          // shows checked.
          if (selectAll) {
            checkBox.setChecked(true);
          } else {
            checkBox.setChecked(checkedStates.get(position));
          }
        } else {
          checkBox.setVisibility(View.GONE);
          // Leaving edit mode clears the box but keeps the flags in checkedStates.
          checkBox.setChecked(false);
        }

        // The listener is replaced before any later setChecked, and setChecked above runs with no
        // listener attached, so binding records no state.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking any row ends select-all, so that uncheck is reported, whereas checking a
            // row while everything is selected is stored but not reported.
            if (!isChecked) selectAll = false;
            checkedStates.put(position, isChecked);
            // While everything is selected, single changes are not reported
            if (!selectAll) {
              LogUtils.info("isChecked == " + isChecked);
              listener.onCheckChanged(customer, position, isChecked);
            }
          }
        });

        View rightMenu = helper.getView(R.id.right_menu);
        if (rightMenu != null) {
          rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              listener.onDeleteClick(customer, helper.getAdapterPosition());
            }
          });
        }
        // Whole-row clicks are cleared so only the content area opens the customer and the right
        // menu handles deletes.
        helper.itemView.setOnClickListener(null);
        helper.getView(R.id.item_member_content).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onCustomerClick(customer);
          }
        });
        break;
    }
  }

  /**
   * Does not rebind; boxes already shown keep their checks until rows are bound again.
   */
  void clearCheckedStates() {
    checkedStates.clear();
  }

  interface Listener {
    void onDeleteClick(CustomerBean customer, int position);

    void onCustomerClick(CustomerBean customer);

    void onCheckChanged(CustomerBean customer, int position, boolean isChecked);
  }
}
