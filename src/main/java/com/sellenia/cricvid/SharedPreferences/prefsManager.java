package com.sellenia.cricvid.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the chosen country under key "countryName" in the "CountryPrefs" file. The
 * screens read and write the same file and key directly.
 */
public class prefsManager {
    //current context
    Context context;
    //defining constructor
    prefsManager(Context context) {
        //assigning the context passed to prefsManager constructor to the local context
        this.context = context;
    }
    public void saveCountry(String name){
        //creating a shared preference to store preference settings with name =  "CountryPrefs"
        //getting its editor and committing changes after the name is added with key = "countryName"
        SharedPreferences sharedPreferences = context.getSharedPreferences("CountryPrefs",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("countryName", name);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }
    public boolean isCountrySaved(){
        //getting stored names from the sharedPreferences with the given key and store in variable name
        SharedPreferences sharedPreferences=context.getSharedPreferences("CountryPrefs",Context.MODE_PRIVATE);
        // A missing key yields an empty string, so "no country saved" and "an empty name saved"
        // both return false.
        String name = sharedPreferences.getString("countryName", "");
        //returning true if a country has already been saved using saveCountry()
        return !name.isEmpty();

    }


}
