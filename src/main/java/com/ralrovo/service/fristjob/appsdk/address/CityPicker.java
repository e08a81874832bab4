/*
 * Builds two side-by-side PickerView wheels from the area list that
 * ChangeAddressPopwindow.loadAreas returns: provinces on the left, and the cities of the chosen
 * province on the right. mProvince and mCity hold the current pair. showCities refills the right
 * wheel and resets mCity to its first entry, and report passes the pair to the listener. The
 * constructor fills in the first province's cities before any listener can be set, so nothing is
 * reported until the user picks on either wheel.
 */
package com.ralrovo.service.fristjob.appsdk.address;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralrovo.service.fristjob.appsdk.other.address.ChangeAddressPopwindow;
import com.ralrovo.service.fristjob.utils.widget.PickerView;
import com.ralrovo.service.fristjob.utils.widget.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city wheels side by side (raw/china_address). For a municipality, whose only city
 * carries its own name, the second wheel lists its districts. Each pick is reported to testCity.
 */
public class CityPicker extends LinearLayout {

    /**
     * Receives the names and codes of the current province and city on every pick; the city may be
     * a district when the province is a municipality.
     */
    public interface testCity {
        void cityAll(String Province, String ProvinceId, String City, String CityId);
    }

    private final List<ChangeAddressPopwindow.Area> provinces;
    private final PickerView provincePicker;
    private final PickerView cityPicker;
    private Pickers mProvince;
    private Pickers mCity;
    private testCity mTestCity;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // showCities(0) below needs at least one province here, and that province needs at least
        // one city.
        provinces = ChangeAddressPopwindow.loadAreas(context);
        provincePicker = new PickerView(context);
        cityPicker = new PickerView(context);
        // A width of zero with weight 1 splits the row evenly between the two wheels.
        addView(provincePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        List<Pickers> provinceData = new ArrayList<>();
        for (ChangeAddressPopwindow.Area province : provinces) {
            provinceData.add(new Pickers(province.name, province.code));
        }
        provincePicker.setData(provinceData);
        // Sets mProvince and mCity before any pick, so the first report always has both filled.
        showCities(0);

        provincePicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                // The picked item is matched by code, not by position; if a code appeared twice,
                // the city wheel would be refilled for each match and end on the last one.
                for (int i = 0; i < provinces.size(); i++) {
                    if (provinces.get(i).code.equals(pickers.getShowId())) {
                        showCities(i);
                    }
                }
                // A province pick reports the new province together with the first city of its
                // list, because showCities has just reset mCity.
                report();
            }
        });
        cityPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                mCity = pickers;
                report();
            }
        });
    }

    /** Listener for the picks; it is first called on the first pick. */
    public void setCity(testCity testCity) {
        mTestCity = testCity;
    }

    private void showCities(int provinceIndex) {
        ChangeAddressPopwindow.Area province = provinces.get(provinceIndex);
        mProvince = new Pickers(province.name, province.code);
        List<ChangeAddressPopwindow.Area> cities = province.sub;
        // A province whose only city carries the province's own name shows that city's children
        // instead, so the right wheel lists districts rather than one repeated name.
        if (cities.size() == 1 && cities.get(0).name.equals(province.name)) {
            cities = cities.get(0).sub;
        }
        List<Pickers> cityData = new ArrayList<>();
        for (ChangeAddressPopwindow.Area city : cities) {
            cityData.add(new Pickers(city.name, city.code));
        }
        cityPicker.setData(cityData);
        // Needs a non-empty list; the first entry counts as chosen until the user turns the city
        // wheel.
        mCity = cityData.get(0);
    }

    private void report() {
        // With no listener set, picks still update mProvince and mCity but go nowhere.
        if (mTestCity != null) {
            mTestCity.cityAll(mProvince.getShowConetnt(), mProvince.getShowId(), mCity.getShowConetnt(), mCity.getShowId());
        }
    }
}
