/*
 * Lists the current user's vehicles, fetched from the server when the screen opens, and returns
 * the one tapped. Two lists are kept side by side: cars holds the models and the adapter holds one
 * label per car, in the same order, so a row position indexes both. Back closes without a result.
 */
package com.valvatec.mod.ui.serviceplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.PrefInstance;
import com.valvatec.mod.vo.FacilitiesModel;
import com.valvatec.mod.vo.ResposeFacilitiesListVo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import visitor.qmh.com.visitor.R;

/**
 * Picks one of the guide's vehicles. The choice becomes Config.facilitiesModel, which the service
 * form posts, and goes back as "name", "brand" and "fid".
 */
public class SelCar extends Activity {

    /**
     * Filled only in the server callback. Its order must match the adapter's rows for
     * cars.get(position) to be the car in the row tapped.
     */
    private final List<FacilitiesModel> cars = new ArrayList<FacilitiesModel>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_sel_car);
        ((TextView) findViewById(R.id.title_text)).setText("选择车辆");
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Until the response arrives both lists are empty, so there is no row to tap.
                FacilitiesModel car = cars.get(position);
                Config.facilitiesModel = car;
                Intent intent = new Intent();
                // Appending "" turns each field into text, and a null field into the text "null".
                // The Long id becomes its digits, e.g. 12 becomes "12".
                intent.putExtra("name", car.getFacilityName() + "");
                intent.putExtra("brand", car.getBrand() + "");
                intent.putExtra("fid", car.getFacilityID() + "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String uid = PrefInstance.getInstance(this).getString("userid", "");
        ApiService.getHttpService().getFacilitiesList(uid, new Callback<ResposeFacilitiesListVo>() {
            @Override
            public void success(ResposeFacilitiesListVo vo, Response response) {
                // A response without data leaves the list as it was. Otherwise both lists are
                // cleared first, so a repeated response does not duplicate rows.
                if (vo != null && vo.getDatas() != null && vo.getDatas().getFacilitiesList() != null) {
                    cars.clear();
                    adapter.clear();
                    for (FacilitiesModel car : vo.getDatas().getFacilitiesList()) {
                        cars.add(car);
                        // Each label is the brand, a space, then the name, e.g. brand "X" and name
                        // "Y" show as "X Y"; a missing field shows as "null".
                        adapter.add(car.getBrand() + " " + car.getFacilityName());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
