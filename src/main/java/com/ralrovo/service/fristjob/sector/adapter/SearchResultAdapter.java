/*
 * Lists matching cities by name over the caller's list. It keeps a reference to that list rather
 * than a copy, so the caller updates results by changing the list and notifying. A tap on a row
 * passes the city's id and name to the listener set with setOnItemClickListener.
 */
package com.ralrovo.service.fristjob.sector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.City;

import java.util.List;

/**
 * The city picker's search results: one city name a row, over the caller's list.
 */
public class SearchResultAdapter extends BaseAdapter {

    /**
     * Has the same signature as CityListAdapter.OnItemClickListener but is a separate type, so a
     * handler must implement each one.
     */
    public interface OnItemClickListener {
        void clickItem(String city_id, String city_name);
    }

    private final LayoutInflater inflater;
    private final List<City> results;
    private OnItemClickListener onItemClickListener;

    public SearchResultAdapter(Context context, List<City> results) {
        this.inflater = LayoutInflater.from(context);
        this.results = results;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Reads the caller's list on every call, so the count follows that list.
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_search, parent, false);
        }
        final City city = results.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_city_name);
        tvName.setText(city.getCity_name());
        // The whole row takes the tap. The listener is set again on each getView, so it reports
        // the city now at that position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.clickItem(city.getCity_id(), city.getCity_name());
                }
            }
        });
        return convertView;
    }
}
