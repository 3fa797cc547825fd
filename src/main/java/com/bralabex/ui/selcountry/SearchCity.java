/*
 * Finds regions that CountryService stored by full or short Chinese name while the user types.
 * Tapping one puts it into Config.city, as a hot city does, and closes the screen with RESULT_OK.
 */
package com.bralabex.ui.selcountry;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.bralabex.bean.Config;
import com.bralabex.db.DB_Country;
import com.bralabex.vo.Region;

import java.util.ArrayList;
import java.util.List;

import visitor.qmh.com.visitor.R;

/**
 * Each edit of the search box reruns search, which queries DB_Country and rebuilds two parallel
 * lists. regions holds the Region objects and adapter holds their names at the same positions, so
 * a tapped row's index is valid in regions. The chosen region fills both the country fields and
 * the city fields of Config.city.
 */
public class SearchCity extends Activity {

    /**
     * Kept index-aligned with adapter; search always clears and fills the two together.
     */
    private final List<Region> regions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        adapter = new ArrayAdapter<>(this, R.layout.item_city_text, R.id.name);
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);
        ((EditText) findViewById(R.id.search_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, so each keystroke replaces the whole result list; trimming
                // lets an all-blank box clear it.
                search(s.toString().trim());
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Region region = regions.get(position);
                // One region stands for both country and city; for example, a region with id 12
                // sets both CountryID and CityID to 12.
                Config.city.setCountryNameCn(region.getRegionCnName());
                Config.city.setCountryID(region.getRegionID());
                Config.city.setCityNameCn(region.getRegionCnName());
                Config.city.setCityID(region.getRegionID());
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.leftbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Lists each named region once, full-name matches first. */
    private void search(String text) {
        // Both lists are cleared before the empty check, so erasing the text empties the visible
        // list.
        regions.clear();
        adapter.clear();
        if (text.equals("")) {
            return;
        }
        // Keys join type and id as text; for example, type "3" with id 12 gives "312". A region
        // the query returns twice is therefore listed once.
        List<String> seen = new ArrayList<>();
        for (Region region : DB_Country.getInstance().getConutryBySerch(text)) {
            // Regions with a blank Chinese name are skipped, so they can never be chosen.
            if (!region.getRegionCnName().equals("") && !seen.contains(region.getType() + region.getRegionID())) {
                seen.add(region.getType() + region.getRegionID());
                regions.add(region);
                adapter.add(region.getRegionCnName());
            }
        }
    }
}
