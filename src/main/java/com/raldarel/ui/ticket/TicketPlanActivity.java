/*
 * Edits a list shared through the static TicketAddOne.ticketDistributions: rules added here go
 * into that list directly, so nothing is handed back on finish. rows mirrors that list as display
 * strings. show rebuilds rows from the shared list and refreshes the adapter, and it runs once at
 * start and after each add.
 */
package com.raldarel.ui.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.raldarel.bean.TicketDistribution;

import java.util.ArrayList;
import java.util.List;

import visitor.qmh.com.visitor.R;

/**
 * The distribution rules of the ticket being edited (出票规则): lists the rules held in
 * TicketAddOne.ticketDistributions and adds one (distributor and price) per tap on add. The ticket
 * screen reads the list again when it comes back to the front.
 */
public class TicketPlanActivity extends Activity {

    private EditText editName;
    private EditText editPrice;
    private ArrayAdapter<String> adapter;
    private final List<String> rows = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenicsport_activity_ticket_plan);
        editName = (EditText) findViewById(R.id.edit_name);
        editPrice = (EditText) findViewById(R.id.edit_price);
        // rows is handed to the adapter by reference, so show must change it in place, by clearing
        // and adding, rather than replace it.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        // Runs only after the adapter exists, since show calls notifyDataSetChanged on it.
        show();
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editName.getText().toString().trim();
                String price = editPrice.getText().toString().trim();
                // Both fields are trimmed first, so text of spaces alone counts as blank and adds
                // nothing.
                if (name.equals("") || price.equals("")) {
                    Toast.makeText(TicketPlanActivity.this, "请输入分销商和价格！", Toast.LENGTH_SHORT).show();
                    return;
                }
                TicketDistribution rule = new TicketDistribution();
                rule.setDistributorName(name);
                // Parsed by Double.valueOf, so a typed 80 is kept as 80.0 and listed as "name
                // ¥80.0".
                rule.setDistributionPrice(Double.valueOf(price));
                TicketAddOne.ticketDistributions.add(rule);
                // Cleared only after the rule is stored, ready for the next one.
                editName.setText("");
                editPrice.setText("");
                show();
            }
        });
    }

    private void show() {
        rows.clear();
        for (TicketDistribution rule : TicketAddOne.ticketDistributions) {
            rows.add(rule.getDistributorName() + "  ¥" + rule.getDistributionPrice());
        }
        adapter.notifyDataSetChanged();
    }
}
