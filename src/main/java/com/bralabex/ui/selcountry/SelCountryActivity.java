/*
 * Picks a city from the regions that CountryService stored: first a country or a Chinese province,
 * then one of its cities. The chosen city goes into Config.city, as a hot city does, and the
 * screen closes with RESULT_OK; back closes it with RESULT_CANCELED.
 */
package com.bralabex.ui.selcountry;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralabex.bean.Config;
import com.bralabex.db.DB_Country;
import com.bralabex.vo.Region;

import java.util.ArrayList;
import java.util.List;

import visitor.qmh.com.visitor.R;

public class SelCountryActivity extends Activity {

    private final List<Region> regions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Region country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_country);
        adapter = new ArrayAdapter<>(this, R.layout.item_city_text, R.id.name);
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);
        List<Region> countries = new ArrayList<>();
        for (Region region : DB_Country.getInstance().getdataAll()) {
            if ("2".equals(region.getType()) || "4".equals(region.getType())) {
                countries.add(region);
            }
        }
        show(countries);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Region region = regions.get(position);
                if (country == null) {
                    country = region;
                    show("4".equals(region.getType())
                            ? DB_Country.getInstance().getCityByprovince("" + region.getProvinceID())
                            : DB_Country.getInstance().getConutryByCountry("" + region.getRegionID()));
                } else {
                    Config.city.setCountryNameCn(country.getRegionCnName());
                    Config.city.setCountryID(country.getRegionID());
                    Config.city.setCityNameCn(region.getRegionCnName());
                    Config.city.setCityID(region.getRegionID());
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        findViewById(R.id.leftbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Lists the regions that have a name; the blank rows only pad the stored province grids. */
    private void show(List<Region> list) {
        regions.clear();
        adapter.clear();
        for (Region region : list) {
            if (region.getRegionCnName() != null && !region.getRegionCnName().equals("")) {
                regions.add(region);
                adapter.add(region.getRegionCnName());
            }
        }
    }
}
