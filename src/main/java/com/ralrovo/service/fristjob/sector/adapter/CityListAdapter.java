/*
 * Builds the city picker's list from a single all-cities list whose first four entries are header
 * placeholders with pinyin "0" to "3", so one position space covers both headers and cities. The
 * constructor walks that list once to fill alphaIndexer with the first row of each index entry.
 * getItemViewType chooses a row's kind by position alone, and getView hands each kind to its own
 * builder: the saved location, a grid fed by the recent or hot list, a fixed title, or a city row
 * with an optional letter heading. Every tap, from any row kind, goes to the one listener set with
 * setOnItemClickListener.
 */
package com.ralrovo.service.fristjob.sector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.City;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.MGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The city picker's list, one row per entry of the all-cities list: row 0 the located city (SP
 * "location"), row 1 the recent cities, row 2 the hot cities (both as grids), row 3 the "全部城市"
 * title, then the cities with a letter heading where a letter starts. alphaIndexer maps each index
 * entry of MyLetterView (定位, 最近, 热门, 全部, A…Z) to its first row.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Receives a city picked from any of the row kinds; the located city arrives with an empty id.
     */
    public interface OnItemClickListener {
        void clickItem(String city_id, String city_name);
    }

    /**
     * View type ids; getViewTypeCount returns 4, so these must stay within 0..3 for the list to
     * recycle views by type.
     */
    private static final int TYPE_LOCATION = 0;
    private static final int TYPE_GRID = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_CITY = 3;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Indexed directly by list position, so getCount, getItem and the letter headings all count
     * the header entries too.
     */
    private final List<City> allCityList;
    private final List<City> hotCityList;
    private final List<City> recentCityList;
    /**
     * Keyed by getAlpha's result, and only the first index of each key is kept: cities "Anshan" at
     * 4 and "Anqing" at 5 give "A"→4. It is public so the letter bar's owner can read it.
     */
    public Map<String, Integer> alphaIndexer = new HashMap<>();
    private OnItemClickListener onItemClickListener;

    public CityListAdapter(Context context, List<City> allCityList, List<City> hotCityList, List<City> recentCityList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.allCityList = allCityList;
        this.hotCityList = hotCityList;
        this.recentCityList = recentCityList;
        // The list must already be grouped by letter; a letter that appears again later still maps
        // to its first row.
        for (int i = 0; i < allCityList.size(); i++) {
            String alpha = getAlpha(allCityList.get(i).getCity_pinyin());
            if (!alphaIndexer.containsKey(alpha)) {
                alphaIndexer.put(alpha, i);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return allCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return allCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four TYPE_ constants, so the convertView handed to getView always comes from
        // a row of the same type.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position, not on the City there, so the first four entries of
        // allCityList are never drawn as cities.
        switch (position) {
            case 0:
                return TYPE_LOCATION;
            case 1:
            case 2:
                return TYPE_GRID;
            case 3:
                return TYPE_TITLE;
            default:
                return TYPE_CITY;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_LOCATION:
                return getLocationView(convertView, parent);
            case TYPE_GRID:
                // Rows 1 and 2 share one layout. Position alone picks the title and the source
                // list, and every bind resets both, so a view recycled from row 1 can serve row 2.
                return getGridView(position == 1 ? "最近访问城市" : "热门城市",
                        position == 1 ? recentCityList : hotCityList, convertView, parent);
            case TYPE_TITLE:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_title, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tv_city_title)).setText("全部城市");
                return convertView;
            default:
                return getCityView(position, convertView, parent);
        }
    }

    /**
     * The city is read from preferences again on each bind, so a newly saved location shows when
     * the row is redrawn.
     */
    private View getLocationView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_location, parent, false);
        }
        final String city = SharePreferenceUtil.getString(context, "location", "");
        TextView tvCity = (TextView) convertView.findViewById(R.id.tv_location_city);
        tvCity.setText(TextUtils.isEmpty(city) ? "未能定位到城市" : city);
        // A new listener is set on each bind and holds this bind's city string; with no saved
        // location the tap does nothing.
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(city) && onItemClickListener != null) {
                    // An empty id marks the located city, which is known only by name.
                    onItemClickListener.clickItem("", city);
                }
            }
        });
        return convertView;
    }

    private View getGridView(String title, final List<City> cities, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_title)).setText(title);
        MGridView grid = (MGridView) convertView.findViewById(R.id.grid_city);
        // A fresh GridCityAdapter is built on every bind, so the grid shows the list's current
        // contents.
        grid.setAdapter(new GridCityAdapter(cities));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position indexes the same list that was given to its adapter, so it
                // picks the tapped city.
                if (onItemClickListener != null) {
                    onItemClickListener.clickItem(cities.get(position).getCity_id(), cities.get(position).getCity_name());
                }
            }
        });
        return convertView;
    }

    private View getCityView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_list, parent, false);
        }
        // Position is at least 4 here, so position - 1 is never negative.
        final City city = allCityList.get(position);
        String alpha = getAlpha(city.getCity_pinyin());
        TextView tvAlpha = (TextView) convertView.findViewById(R.id.tv_alpha);
        // The heading shows only on the first row of each letter run, meaning its letter differs
        // from the previous entry's. At position 4 the previous entry is the "3" header, whose
        // "全部" never equals a letter or "#", so the first city always shows its heading.
        boolean first = !alpha.equals(getAlpha(allCityList.get(position - 1).getCity_pinyin()));
        tvAlpha.setVisibility(first ? View.VISIBLE : View.GONE);
        // Text is set even when the heading is hidden, so a recycled row carries the right letter
        // once it is made visible.
        tvAlpha.setText(alpha);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_city_name);
        tvName.setText(city.getCity_name());
        // Only the name text reacts to taps, not the whole row.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.clickItem(city.getCity_id(), city.getCity_name());
                }
            }
        });
        return convertView;
    }

    /** Index entry of a pinyin: the header rows' "0" to "3" name their group, others their first letter. */
    private String getAlpha(String pinyin) {
        // An empty or null pinyin files the city under "#".
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        // The placeholders' pinyin "0" to "3" become the names the letter bar uses for the header
        // rows.
        switch (pinyin) {
            case "0":
                return "定位";
            case "1":
                return "最近";
            case "2":
                return "热门";
            case "3":
                return "全部";
        }
        // Only the first character counts, upper-cased: "beijing" gives "B", while a digit or any
        // non-Latin character gives "#".
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * A plain list of names for one grid. It keeps the caller's list, so changes appear when the
     * grid redraws.
     */
    private class GridCityAdapter extends BaseAdapter {
        private final List<City> cities;

        GridCityAdapter(List<City> cities) {
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // getView casts the inflated root straight to TextView, so this layout's root must
                // be a TextView.
                convertView = inflater.inflate(R.layout.item_city_grid_text, parent, false);
            }
            ((TextView) convertView).setText(cities.get(position).getCity_name());
            return convertView;
        }
    }
}
