/*
 * Shows each DecesVo of the list as two EditTexts and keeps them in step with it. A row view is
 * inflated once with a ViewHolder, and its two watchers are added then. They write through
 * holder.vo, which getView points at the row now shown, so a recycled view edits whichever DecesVo
 * it currently displays. The list is held, not copied, so edits land in the caller's objects.
 */
package com.raldarel.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.raldarel.bean.DecesVo;

import java.util.List;

/**
 * Editable description rows (heading and text). Typing writes straight into the row's DecesVo,
 * which the screen reads when it saves.
 */
public class DecsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<DecesVo> mList;

    public DecsAdapter(Context context, List<DecesVo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(visitor.qmh.com.visitor.R.layout.item_decs, parent, false);
            holder = new ViewHolder();
            holder.name = (EditText) convertView.findViewById(visitor.qmh.com.visitor.R.id.des_name);
            holder.content = (EditText) convertView.findViewById(visitor.qmh.com.visitor.R.id.des_content);
            convertView.setTag(holder);
            // The watchers are added only on first inflation; adding them again on reuse would
            // stack several watchers on the same field.
            holder.name.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    holder.vo.setName(s.toString());
                }
            });
            holder.content.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    holder.vo.setContent(s.toString());
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DecesVo vo = mList.get(position);
        // Set before the texts below, because setText fires the watchers, which must write into
        // this row's DecesVo and not into the one the view showed before. A null heading or text
        // is shown as "" and written back as "" this way.
        holder.vo = vo;
        String name = vo.getName() == null ? "" : vo.getName();
        String content = vo.getContent() == null ? "" : vo.getContent();
        // Comparing first skips setText when the field already holds the value, so a redraw while
        // typing does not reset the cursor.
        if (!holder.name.getText().toString().equals(name)) {
            holder.name.setText(name);
        }
        if (!holder.content.getText().toString().equals(content)) {
            holder.content.setText(content);
        }
        return convertView;
    }

    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    private static class ViewHolder {
        EditText name, content;
        DecesVo vo;
    }
}
