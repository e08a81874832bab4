/*
 * Loads the whole province, city and area tree once, then drives three WheelViews from it: each
 * wheel's adapter wraps the sub list of the item chosen on the wheel above. Turning the province
 * wheel rebuilds the city and area wheels, and turning the city wheel rebuilds the area wheel,
 * both through changing listeners. So each wheel shows children of the current parent and starts
 * at its first entry. The confirm button reads the three current items, and either button closes
 * the popup.
 */
package com.ralrovo.service.fristjob.appsdk.other.address;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.other.address.adapter.WheelViewAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with three wheels, province, city and area, from raw/china_address (names with
 * their administrative codes). "完成" hands the chosen names and codes to OnAddressCListener.
 */
public class ChangeAddressPopwindow extends PopupWindow implements View.OnClickListener {

    public interface OnAddressCListener {
        void onClick(String province, String city, String area, String idpPovince, String idCity, String idArea);
    }

    /** A province, city or area: name, code and the level below (none for an area). */
    public static class Area {
        /**
         * Gson fills these fields by matching the JSON keys to the field names.
         */
        public String name;
        public String code;
        public List<Area> sub;
    }

    private final Context context;
    private final List<Area> provinces;
    private final WheelView wvProvince;
    private final WheelView wvCity;
    private final WheelView wvArea;
    private OnAddressCListener onAddressCListener;

    public ChangeAddressPopwindow(final Context context) {
        super(context);
        this.context = context;
        // Each new popup reads and parses the whole raw file again.
        provinces = loadAreas(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_change_address, null);
        wvProvince = (WheelView) view.findViewById(R.id.wv_address_province);
        wvCity = (WheelView) view.findViewById(R.id.wv_address_city);
        wvArea = (WheelView) view.findViewById(R.id.wv_address_area);
        view.findViewById(R.id.btn_myinfo_sure).setOnClickListener(this);
        view.findViewById(R.id.btn_myinfo_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        // The province adapter must be set before showCities, which reads the province wheel's
        // current item.
        wvProvince.setViewAdapter(new AddressTextAdapter(context, provinces));
        showCities();
        // Resetting the city wheel to 0 fires the city listener only when the index actually
        // changes, which is why showCities also calls showAreas itself.
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showCities();
            }
        });
        wvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showAreas();
            }
        });
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /** Turns the wheels to these names; a name not found leaves its wheel at the first entry. */
    public void setAddress(String province, String city, String area) {
        // The order matters: each wheel must be refilled for its parent before the child name can
        // be looked up in it. For example, an unknown city name gives index 0, so the area is then
        // searched among the first city's areas.
        wvProvince.setCurrentItem(indexOf(provinces, province));
        showCities();
        wvCity.setCurrentItem(indexOf(currentProvince().sub, city));
        showAreas();
        wvArea.setCurrentItem(indexOf(currentCity().sub, area));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_myinfo_sure && onAddressCListener != null) {
            Area p = currentProvince();
            Area c = currentCity();
            // This index always belongs to currentCity().sub, because every city change refilled
            // the area wheel.
            Area a = c.sub.get(wvArea.getCurrentItem());
            onAddressCListener.onClick(p.name, c.name, a.name, p.code, c.code, a.code);
        }
        dismiss();
    }

    private Area currentProvince() {
        return provinces.get(wvProvince.getCurrentItem());
    }

    private Area currentCity() {
        return currentProvince().sub.get(wvCity.getCurrentItem());
    }

    private void showCities() {
        // setViewAdapter first clamps the old index into the new list, then setCurrentItem(0)
        // moves it to the top.
        wvCity.setViewAdapter(new AddressTextAdapter(context, currentProvince().sub));
        wvCity.setCurrentItem(0);
        showAreas();
    }

    private void showAreas() {
        wvArea.setViewAdapter(new AddressTextAdapter(context, currentCity().sub));
        wvArea.setCurrentItem(0);
    }

    /**
     * Returns 0 for a name that is not found, so an unknown name falls back to the first entry
     * instead of failing.
     */
    private static int indexOf(List<Area> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).name, name)) {
                return i;
            }
        }
        return 0;
    }

    /** Provinces with their cities and areas, from raw/china_address. */
    public static List<Area> loadAreas(Context context) {
        try {
            InputStream is = context.getResources().openRawResource(R.raw.china_address);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the file in 4096-byte blocks until read returns -1, then decodes all the
            // bytes together as UTF-8, so no multi-byte character is split across blocks.
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            is.close();
            return new Gson().fromJson(out.toString("UTF-8"), new TypeToken<List<Area>>() {
            }.getType());
        } catch (IOException e) {
            // A read failure gives an empty list instead of an exception, so callers get no
            // provinces.
            return new ArrayList<>();
        }
    }

    /** Wheel rows showing the names of a list of areas. */
    private static class AddressTextAdapter implements WheelViewAdapter {
        private final Context context;
        private final List<Area> list;
        /**
         * Holds the wheel's observer; each adapter's list stays fixed, so new data is shown by
         * setting a new adapter.
         */
        private final DataSetObservable observable = new DataSetObservable();

        AddressTextAdapter(Context context, List<Area> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView tv = (TextView) getEmptyItem(convertView, parent);
            tv.setText(list.get(index).name);
            return tv;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // Inflates a row only when none is passed in for reuse; WheelView always passes null,
            // so every rebuild inflates fresh rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_address_wheel, parent, false);
            }
            ((TextView) convertView).setText("");
            return convertView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
