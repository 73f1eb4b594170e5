package com.sellenia.cricvid.screens;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.sellenia.cricvid.R;

/**
 * Country picker. A pick is saved under "countryName" in "CountryPrefs", where home uses it to
 * filter live matches, and then home opens.
 */
public class location extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    SharedPreferences.Editor editor;
    SharedPreferences prefsCountry;
    //countryPicked tells whether the user has picked a country from the drop down list or not
    int countryPicked=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

       prefsCountry =getSharedPreferences("CountryPrefs",MODE_PRIVATE);
        editor=prefsCountry.edit();

        //initializing spiner and array adapter to display data inside the drop down box
        Spinner spinner = findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.countries_List, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        //setting the list above to onItemSelectedListener to let us know which item of the list is selected
        //user will tap
        spinner.setOnItemSelectedListener(this);

    }


    //saves the chosen country and opens the home screen once a real country is picked
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        String country = adapterView.getItemAtPosition(position).toString();

        // The names saved here must equal Category_name in the match feed exactly, because home
        // compares them with equals.
        switch (country)
        {
            // The prompt entry saves nothing, so the initial callback leaves the screen open.
            case "--Select Country--" :
                break;
            case "Pakistan" :
                Toast.makeText(getApplicationContext(), country,Toast.LENGTH_SHORT).show();
                editor.putString("countryName",country);
                // commit writes synchronously, so home reads the new value when it starts.
                editor.commit();
                countryPicked=1;
                break;
            case "India" :
                Toast.makeText(getApplicationContext(), country,Toast.LENGTH_SHORT).show();
                editor.putString("countryName",country);
                editor.commit();
                countryPicked=1;
                break;
            case "Bangladesh" :
                Toast.makeText(getApplicationContext(), country,Toast.LENGTH_SHORT).show();
                editor.putString("countryName",country);
                editor.commit();
                countryPicked=1;
                break;
        }
        // countryPicked is never reset, but the activity finishes right after starting home.
        if(countryPicked==1)
        {
            startActivity(new Intent(location.this,home.class));
            finish();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
