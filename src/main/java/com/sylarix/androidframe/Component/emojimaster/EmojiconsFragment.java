/*
 * Builds an emoji panel in code: a seven-column grid over the emoticons block with a backspace
 * button below it. Taps are not applied to any text here. They are passed to the host Activity
 * through the two listener interfaces, and the static input and backspace helpers edit an EditText
 * for such a host. defaultEmojicons supplies both the grid labels and the objects handed to the
 * click callback, in the same order.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：表情网格与删除键。点击表情回调宿主的 {@link EmojiconGridFragment.OnEmojiconClickedListener}，点删除键回调宿主的 {@link OnEmojiconBackspaceClickedListener}。
 * 静态方法 {@code backspace(EditText)}、{@code input(EditText, Emojicon)} 分别在输入框中删除一个字符、插入表情。
 */
public class EmojiconsFragment extends Fragment {

    private static final String ARG_USE_SYSTEM_DEFAULT = "useSystemDefaults";

    /**
     * 点击了删除键。
     */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /**
     * 新建面板。
     *
     * @param useSystemDefault 是否用系统字体显示表情
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_USE_SYSTEM_DEFAULT, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 在输入框中删除光标前的一个字符（按一次删除键）。
     */
    public static void backspace(EditText editText) {
        // Only a key-down DEL event is sent, which is enough for EditText to delete. The flags
        // mark the event as coming from a soft keyboard and keep the view in touch mode.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }

    /**
     * 在输入框的光标处插入表情（替换选中的文字）。
     */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable text = editText.getText();
        // A negative start means the field has no cursor, so the emoji goes to the end of the
        // text.
        if (start < 0) {
            text.append(emojicon.getEmoji());
        } else {
            // The selection ends are reversed when text is selected backwards, hence min and max.
            // E.g. in abcd with start 3 and end 1, chars 1 to 3 are replaced, leaving a, the
            // emoji, then d. For the panel's emoji the source length is 2, since they lie above
            // U+FFFF.
            text.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }

    /**
     * 面板中的表情（Unicode 表情符号区 U+1F600–U+1F64F）。
     */
    public static List<Emojicon> defaultEmojicons() {
        List<Emojicon> list = new ArrayList<>();
        // This inclusive range holds 80 code points, which fill 11 full rows of 7 plus a row of 3.
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            list.add(Emojicon.fromCodePoint(cp));
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        // Labels are built in the same order, so a grid position indexes straight into this list
        // in the click listener.
        final List<Emojicon> emojicons = defaultEmojicons();
        List<String> texts = new ArrayList<>();
        for (Emojicon emojicon : emojicons) {
            texts.add(emojicon.getEmoji());
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast relies on simple_list_item_1 having a TextView as its root.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the host does not implement the listener, or the fragment is detached so
                // getActivity is null, the tap does nothing.
                if (getActivity() instanceof EmojiconGridFragment.OnEmojiconClickedListener) {
                    ((EmojiconGridFragment.OnEmojiconClickedListener) getActivity()).onEmojiconClicked(emojicons.get(position));
                }
            }
        });
        // Zero height with weight 1 lets the grid take all the height left after the backspace
        // row.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView backspace = new TextView(context);
        backspace.setText("\u232b");
        backspace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        backspace.setGravity(Gravity.CENTER);
        int pad = (int) (8 * density);
        // Horizontal padding is twice the vertical: at density 2 that is 16 px top and bottom and
        // 32 px left and right.
        backspace.setPadding(pad * 2, pad, pad * 2, pad);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });
        LinearLayout.LayoutParams backLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backLp.gravity = Gravity.END;
        root.addView(backspace, backLp);
        return root;
    }
}
