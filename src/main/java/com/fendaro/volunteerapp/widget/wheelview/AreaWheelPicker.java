/*
 * Shows a two-level province/city picker whose data comes from the zones.txt asset. The
 * constructor inflates the layout into the given FrameLayout and then runs initWheels. initWheels
 * parses the asset with Gson through ZoneListType and splits zones with pid 0 into provinces and
 * all others into allZones. It sorts both lists by ZoneSortComparator, fills the wheels, and
 * applies the requested province and city ids. ProvinceChangeListener and CityChangeListener then
 * read and write the package-private fields province, city, cities, cityWheel and listener to keep
 * the selection in step and report each change.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.Zone;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市（二级）
 */
public class AreaWheelPicker {

    Activity activity;
    private View view;


    /**
     * Top-level zones (pid 0) with non-empty titles, sorted by sort; a list index equals the
     * provinceWheel position.
     */
    List<Zone> provinces;
    /**
     * Children of the selected province; replaced on each province change so that an index equals
     * the cityWheel position.
     */
    List<Zone> cities;


    /**
     * Every titled zone with a nonzero pid, sorted; getChildZones scans it to find a province's
     * children.
     */
    private List<Zone> allZones;

    OnZoneSelectedListener listener;

    private WheelView provinceWheel;
    WheelView cityWheel;


    /**
     * Current selection, kept in step with the wheels and passed to listener.
     */
    Zone province;
    Zone city;

    public AreaWheelPicker(Activity activity, FrameLayout view, int province_id, int city_id, OnZoneSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Inflated without a parent and then added to the FrameLayout, so this.view is the
        // inflated tree that initWheels searches.
        this.view = LayoutInflater.from(activity).inflate(R.layout.wheel_zones, null);
        view.addView(this.view);
        initWheels(province_id, city_id);
    }


    /**
     * 获取子地址
     */
    List<Zone> getChildZones(int index) {
        List<Zone> res = new ArrayList<>();

        // The wheel index must lie within provinces; a province with area_id 7 gets every titled
        // zone whose pid is 7.
        int id = provinces.get(index).getArea_id();

        for (Zone zone : allZones) {
            if (zone.getPid() == id && !TextUtils.isEmpty(zone.getTitle())) {
                res.add(zone);
            }
        }
        sortZones(res);
        return res;
    }

    private void initWheels(int province_id, int city_id) {
        provinceWheel = (WheelView) view.findViewById(R.id.wheelview);
        provinceWheel.setCyclic(false);

        cityWheel = (WheelView) view.findViewById(R.id.wheelview_sub);
        cityWheel.setCyclic(false);

        Gson gson = new Gson();
        List<Zone> list = null;
        try {
            // Parses the whole asset as a JSON array of Zone; on a read or parse failure list
            // stays null and both lists below stay empty.
            list = gson.fromJson(readStream(activity.getResources().getAssets().open("zones.txt")), new ZoneListType().getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        provinces = new ArrayList<>();
        allZones = new ArrayList<>();

        if (list != null) {
            for (Zone zone : list) {
                if (!TextUtils.isEmpty(zone.getTitle())) {
                    if (zone.getPid() == 0) {
                        provinces.add(zone);
                    } else {
                        allZones.add(zone);
                    }
                }
            }
        }
        // Both lists are sorted ascending by their sort field.
        sortZones(provinces);
        sortZones(allZones);

        provinceWheel.setViewAdapter(new ZoneWheelAdapter(activity, provinces), Gravity.CENTER);
        provinceWheel.setCurrentItem(0);
        // Defaults to the first province and its first city; this needs at least one province with
        // one child, because get(0) throws on an empty list.
        province = provinces.get(0);

        cities = getChildZones(0);


        cityWheel.setViewAdapter(new ZoneWheelAdapter(activity, cities), Gravity.CENTER);
        cityWheel.setCurrentItem(0);
        city = cities.get(0);

        // If province_id matches, that province is selected, its cities are reloaded and the pair
        // is reported; with no match the defaults stay and nothing is reported here.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getArea_id() == province_id) {
                provinceWheel.setCurrentItem(i);
                province = provinces.get(i);
                cities = getChildZones(i);
                cityWheel.setViewAdapter(new ZoneWheelAdapter(activity, cities), Gravity.CENTER);
                cityWheel.setCurrentItem(0);
                city = cities.get(0);

                listener.onZoneSelected(province, city);
                break;
            }
        }

        // city_id is searched only among the selected province's cities, so a city under another
        // province leaves the first city selected.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getArea_id() == city_id) {
                cityWheel.setCurrentItem(i);
                city = cities.get(i);
                listener.onZoneSelected(province, city);
                break;
            }
        }

        // The change listeners are added last, so during setup the listener hears only the
        // explicit onZoneSelected calls above.
        provinceWheel.addChangingListener(new ProvinceChangeListener(this));
        cityWheel.addChangingListener(new CityChangeListener(this));

    }

    private void sortZones(List list) {
        Collections.sort(list, new ZoneSortComparator());
    }

    /**
     * Reads with the platform default charset and joins lines with no separator, which keeps JSON
     * intact; on a read error it returns whatever was read so far.
     */
    public String readStream(InputStream is) {
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuffer buffer = new StringBuffer();
        String line = "";
        try {
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);

            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

}
