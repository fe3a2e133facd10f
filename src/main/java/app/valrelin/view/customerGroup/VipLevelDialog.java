/*
 * Bottom-anchored, full-width dialog for choosing a VIP level from 1 up to a maximum on a
 * PickerView. setMaxLevel fills the picker with entries like "1级" and resets the selection to
 * level 1. Picker callbacks parse the chosen entry back into a number. The confirm view passes the
 * current level to the listener and leaves the dialog open.
 */
package app.valrelin.view.customerGroup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员等级的Dialog
 */

public class VipLevelDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null; in that case confirming does nothing.
     */
    private final OnLevelConfirmListener levelListener;
    private View contentView;
    private PickerView levelPicker;
    /**
     * Holds the 1-based level, or 0 before setMaxLevel or when the list is empty.
     */
    private int selectedLevel;

    public VipLevelDialog(Context context, OnLevelConfirmListener levelListener) {
        super(context, R.style.dialog_full_bottom);
        this.levelListener = levelListener;
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_level, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        levelPicker = contentView.findViewById(R.id.level_picker_view);
        TextView confirmTv = contentView.findViewById(R.id.dialog_vip_level_confirm_tv);
        confirmTv.setOnClickListener(this);
    }

    public void setMaxLevel(int maxLevel) {
        List<String> levelList = new ArrayList<>();
        // maxLevel 3 gives "1级", "2级" and "3级"; 0 or a negative value gives an empty list.
        for (int i = 1; i <= maxLevel; i++) {
            levelList.add(i + "级");
        }
        levelPicker.setData(levelList, 0);
        levelPicker.setOnSelectListener(levelPickerListener);
        // selectedLevel starts at the first entry shown (0 when the list is empty) and then changes
        // when the picker reports a selection.
        levelPicker.setSelected(0);
        selectedLevel = levelList.isEmpty() ? 0 : 1;
    }

    private PickerView.OnSelectListener levelPickerListener = new PickerView.OnSelectListener() {

        @Override
        public void onSelect(String selectedLevelStr) {
            try {
                if (!StringUtils.isEmpty(selectedLevelStr) && selectedLevelStr.length() > 0) {
                    // Drops the one-character suffix, so "12级" becomes "12". If parsing throws,
                    // the exception is caught and the previous level is kept.
                    selectedLevel = NumberUtils.parseInt(selectedLevelStr.substring(0, selectedLevelStr.length() - 1));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    public int getSelectedLevel() {
        return selectedLevel;
    }

    public void setSelectedLevel(int level) {
        // Levels below 1 are ignored and leave the current selection unchanged.
        if (level < 1) {
            return;
        }
        selectedLevel = level;
        // The picker index is 0-based, so level 3 selects index 2.
        levelPicker.setSelected(selectedLevel - 1);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Reports the level but does not dismiss, so the listener decides whether the dialog
        // closes.
        if (levelListener != null) {
            levelListener.onLevelConfirmed(selectedLevel);
        }
    }

    public interface OnLevelConfirmListener {
        void onLevelConfirmed(int selectedLevel);
    }
}
