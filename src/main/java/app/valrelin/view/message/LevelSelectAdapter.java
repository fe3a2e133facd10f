/*
 * Lists level names as checkboxes, one per string in the given list. Each row's checked state
 * comes from its position and is not stored anywhere.
 */
package app.valrelin.view.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import app.valrelin.R;

import com.sylarix.androidframe.common.ViewFinder;

import java.util.List;

public class LevelSelectAdapter extends BaseAdapter {
    private List<String> levels;
    private Context context;

    public LevelSelectAdapter(List<String> levels,Context context){
        this.levels = levels;
        this.context = context;
    }
    @Override
    public int getCount() {
        return levels.size();
    }

    /**
     * Always returns null; getView reads the labels straight from levels.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // A new view is inflated only when none can be reused; on a recycled row the code
            // below overwrites the text and the check state.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_level_select,null);
        }
        CheckBox checkBox = (CheckBox) ViewFinder.find(convertView,R.id.check_level_cb);
        checkBox.setText(levels.get(position));
        // even rows are shown checked, odd rows unchecked
        if(position%2 ==0){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }

        return convertView;
    }
}
