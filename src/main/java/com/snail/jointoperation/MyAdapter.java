/*
 * Feeds a list of LanguageBean entries into a grid. Each cell is a TextView built in code that
 * shows the entry's display value with a pressed-state background. getView reuses recycled cells
 * through a ViewHolder kept in the view's tag, and it re-applies size, text and styling on every
 * bind.
 */
package com.snail.jointoperation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.gl2jni.R;

import java.util.List;

/**
 * Adapter data configuration class
 * Adapter数据配置类
 */
class MyAdapter extends BaseAdapter {
    /**
     * The list passed in is kept as is, and positions index straight into it, so it must not
     * shrink while the grid shows it.
     */
    private List<LanguageBean> mDataList;
    private Context mContext;

    MyAdapter(Context pContext, List<LanguageBean> dataList) {
        this.mDataList = dataList;
        this.mContext = pContext;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Needs each entry to carry a detail bean; SelectLanguageUtil's parser sets one on every
        // bean it builds.
        String displayValue = mDataList.get(position).getDetailBean().getDisplayValue();
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The recycled cell is the TextView itself, and its tag holds the holder that points
            // back to it.
            convertView = new TextView(mContext);
            viewHolder.languageTv = (TextView) convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setupLanguageTv(displayValue, viewHolder);
        return convertView;
    }

    private void setupLanguageTv(String displayValue, ViewHolder viewHolder) {
        // The cell is 150 by 50 dp, converted to pixels for the current screen density.
        viewHolder.languageTv.setLayoutParams(new AbsListView.LayoutParams(dip2px(mContext, 150),
                dip2px(mContext, 50)));
        viewHolder.languageTv.setText(displayValue);
        viewHolder.languageTv.setTextColor(Color.WHITE);
        viewHolder.languageTv.setTextSize(14);
        viewHolder.languageTv.setGravity(Gravity.CENTER);
        // Clicking a button background to switch
        // 点击按钮背景切换
        StateListDrawable btnClickDrawable = new StateListDrawable();
        // Outside the pressed state the cell uses language_btn as its background.
        btnClickDrawable.addState(new int[] { -android.R.attr.state_pressed }, mContext
                .getResources().getDrawable(R.drawable.language_btn));
        btnClickDrawable.addState(new int[] { -android.R.attr.drawable }, mContext
                .getResources().getDrawable(R.drawable.language_btn_pressed));
        viewHolder.languageTv.setBackgroundDrawable(btnClickDrawable);
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5, plus 0.5 is 138.0, so
        // 138 px.
        return (int) (dpValue * scale + 0.5f);
    }

    class ViewHolder {
        private TextView languageTv;
    }

}
