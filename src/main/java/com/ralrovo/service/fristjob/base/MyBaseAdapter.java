package com.ralrovo.service.fristjob.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over the list handed in (the same reference, so changes to it show after
 * notifyDataSetChanged). Subclasses provide getView.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    protected List data;
    protected Context context;

    public MyBaseAdapter(List data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
