/*
 * Reads the operators of the requested type from DBHelper once in onCreate and lists them;
 * ArrayAdapter shows each OperatorData through its toString. A tap returns RESULT_OK with the
 * chosen operator's name and code, then closes. Back returns without a result, which
 * MobileRecharge ignores.
 */
package com.business.b2b.guliaenterprises.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.DBHelper;
import com.business.b2b.guliaenterprises.pojo.operator.OperatorData;

import java.util.List;

/**
 * Lists the operators of the type in the extra "operator_TYPE" that the calling screen stored, and
 * returns the chosen one's name ("Selected Operator") and code ("OPID").
 */
public class OperatorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_list);
        setTitle("Select Operator");
        // Shows whatever rows are stored when the screen opens, so it depends on the calling
        // screen's earlier operator fetch.
        final List<OperatorData> operators = new DBHelper(getApplicationContext())
                .getOperators(getIntent().getStringExtra("operator_TYPE"));
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, operators));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // position indexes the same list given to the adapter, so the returned name and
                // code belong to the tapped row.
                result.putExtra("Selected Operator", operators.get(position).getOperatorName());
                result.putExtra("OPID", operators.get(position).getOperatorCode());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
