/*
 * A menu tile: an icon and label with an optional message-count badge and optional right and
 * bottom divider lines, inflated from layout_workspace_menu into this FrameLayout. Every
 * constructor ends in the three-argument one, which inflates, binds the views, reads the
 * WorkspaceMenuView XML attributes and applies them once. The public setters change single parts
 * afterwards. The align and rule methods replace llMenu's layout parameters outright, so each call
 * discards rules set earlier.
 */
package app.valrelin.view.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * <p>工作台菜单view</p>
 */

public class WorkspaceMenuView extends FrameLayout {

	@Bind(R.id.tv_message_count)
	TextView tvMessageCount;
	@Bind(R.id.view_right)
	View viewRight;
	@Bind(R.id.view_bottom)
	View viewBottom;
	@Bind(R.id.iv_menu_icon)
	ImageView ivMenuIcon;
	@Bind(R.id.tv_menu_text)
	TextView tvMenuText;
	@Bind(R.id.ll_menu)
	LinearLayout llMenu;

	private Context context;

	private int iconResId;
	private String menuText;
	private String messageCountText;
	private boolean showRightDivider;
	private boolean showBottomDivider;
	private boolean showMessageCount;
	/**
	 * Pixel values from getDimension, truncated to int when applied.
	 */
	private float textTopMargin;
	private float iconWidth;
	private float iconHeight;

	private boolean alignLeftRule; // 图标和文字整体居左
	private boolean alignRightRule; // 图标和文字整体居右
	private boolean alignTopRule; // 图标和文字整体居上

	private int textColor;

	public WorkspaceMenuView(Context context) {
		this(context, null);
	}

	public WorkspaceMenuView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WorkspaceMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = context;
		// Inflating must precede ButterKnife.bind, and binding must precede applyStyleAttributes,
		// because the bound fields are null until then.
		inflate(context, R.layout.layout_workspace_menu, this);
		ButterKnife.bind(this, this);

		// attrs is null when built through the one-argument constructor, and every attribute then
		// takes its default.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WorkspaceMenuView);

		iconResId = ta.getResourceId(R.styleable.WorkspaceMenuView_wmv_07_iconResId, 0); // tab图标
		menuText = ta.getString(R.styleable.WorkspaceMenuView_wmv_09_menuText); // 文字

		showRightDivider = ta.getBoolean(R.styleable.WorkspaceMenuView_wmv_12_showRightDivider, false); // 显示右边框
		showBottomDivider = ta.getBoolean(R.styleable.WorkspaceMenuView_wmv_11_showBottomDivider, false); // 显示下边框

		messageCountText = ta.getString(R.styleable.WorkspaceMenuView_wmv_08_messageCountText);
		showMessageCount = ta.getBoolean(R.styleable.WorkspaceMenuView_wmv_06_showMessageCount, false);

		textTopMargin = ta.getDimension(R.styleable.WorkspaceMenuView_wmv_03_textTopMargin, 0);

		alignLeftRule = ta.getBoolean(R.styleable.WorkspaceMenuView_wmv_00_alignLeftRule, false);
		alignRightRule = ta.getBoolean(R.styleable.WorkspaceMenuView_wmv_01_alignRightRule, false);
		alignTopRule = ta.getBoolean(R.styleable.WorkspaceMenuView_wmv_02_alignTopRule, false);

		// These defaults are raw pixels, not dp: an unset width gives 27 px on any screen density,
		// while XML values arrive already converted to pixels.
		iconWidth = ta.getDimension(R.styleable.WorkspaceMenuView_wmv_05_iconWidth, 27f);
		iconHeight = ta.getDimension(R.styleable.WorkspaceMenuView_wmv_04_iconHeight, 27f);

		// Falls back to the dark_text_color resource when no text color is set.
		textColor = ta.getColor(R.styleable.WorkspaceMenuView_wmv_10_textColor, getResources().getColor(R.color.dark_text_color));

		applyStyleAttributes();
	}

	private void applyStyleAttributes() {

		ivMenuIcon.setImageResource(iconResId);

		tvMenuText.setText(menuText);
		tvMenuText.setTextColor(textColor);

		viewRight.setVisibility(showRightDivider ? View.VISIBLE : View.GONE);
		viewBottom.setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);

		tvMessageCount.setText(messageCountText);
		tvMessageCount.setVisibility(showMessageCount ? View.VISIBLE : View.GONE);

		// 设置文字顶部边距
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvMenuText.getLayoutParams();
		// The float margin is truncated, e.g. 7.8 px becomes 7 px.
		params.topMargin = (int) textTopMargin;
		tvMenuText.setLayoutParams(params);

		// 设置图标和文字整体的位置
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The group is always vertically centered, plus one rule picked in priority order: left
		// over right over top. With none set it is centered in the parent; with left and right
		// both true only ALIGN_PARENT_LEFT applies.
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(alignLeftRule ? RelativeLayout.ALIGN_PARENT_LEFT : alignRightRule ?
				RelativeLayout.ALIGN_PARENT_RIGHT : alignTopRule ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.CENTER_IN_PARENT);
		llMenu.setLayoutParams(lp);

		// 设置图标宽高
		LinearLayout.LayoutParams lpIC = (LinearLayout.LayoutParams) ivMenuIcon.getLayoutParams();
		// Sets the icon's size in whole pixels, overriding the size declared in the layout.
		lpIC.width = (int) iconWidth;
		lpIC.height = (int) iconHeight;
		ivMenuIcon.setLayoutParams(lpIC);
	}

	public void setMenuText(String s) {
		tvMenuText.setText(s);
	}

	public void setMessageCount(String count) {
		tvMessageCount.setText(count);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setTvCountVisible(int visibility) {
		tvMessageCount.setVisibility(visibility);
	}
	public void setViewBottomVisible(int visibility) {
		viewBottom.setVisibility(visibility);
	}

	/**
	 * Adds just the given rule to fresh parameters, without CENTER_VERTICAL, so earlier rules and
	 * margins on llMenu are lost.
	 */
	public void setMneuRule(int rule){
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(rule);
		llMenu.setLayoutParams(lp);
	}

	/**
	 * Same placement as the alignLeftRule attribute: vertically centered and flush with the
	 * parent's left edge.
	 */
	public void alignMenuLeft() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		llMenu.setLayoutParams(lp);
	}

	public void alignMenuRight() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		llMenu.setLayoutParams(lp);
	}

	/**
	 * CENTER_IN_PARENT already centers vertically, so unlike the left and right variants no
	 * separate CENTER_VERTICAL is added.
	 */
	public void alignMenuCenter(){
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		llMenu.setLayoutParams(lp);
	}
}
