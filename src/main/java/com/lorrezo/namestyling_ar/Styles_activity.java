/*
 * Reads a JSON array of decoration strings from an app asset, builds one decorated copy of the
 * user's text for each decoration, and shows the copies in a list. Tapping a row returns that
 * row's string to the calling activity and closes this screen.
 */
package com.lorrezo.namestyling_ar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Styles_activity extends Activity {
    ListView lv;
    ArrayList<String> styles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.styles);


        // Expects the starting intent to carry a "text" string extra.
        String text = getIntent().getExtras().getString("text").toUpperCase();
        if (text.trim().equals(""))text = "مزخرف الاسماء";
        // Unifying the alef forms here means the single 'آ' test in the loop covers every alef
        // form.
        text = unifyAlef(text);
        
        lv = findViewById(R.id.lv_styles);

        styles = getStylesFromJSON();

        ArrayList<String> temp = new ArrayList<String>();


        // For each decoration s, every letter except the non-joining set is followed by s, so "بد"
        // becomes "ب" + s + "د".
        for (int i = 0; i < styles.size(); i++) {
            String t = "";
            for (int j = 0; j < text.length(); j++) {
                // these letters don't join to the next one, so no decoration is appended after them
                if (text.charAt(j) == 'د' || text.charAt(j) == 'ذ' || text.charAt(j) == 'ر' || text.charAt(j) == 'ز' || text.charAt(j) == 'و' || text.charAt(j) == 'ض' || text.charAt(j) == 'آ')
                    t += text.charAt(j);
                else
                    t += text.charAt(j) + styles.get(i);
            }

            temp.add(t);
        }

        // The decorated strings replace the raw decorations, so the click handler's position
        // lookup returns exactly the text shown in that row.
        styles = temp;

        ArrayAdapter<String> ad = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, styles);
        
        lv.setAdapter(ad);
        
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                in.putExtra("data", styles.get(position));
                // The chosen string goes back under the "data" extra with result code 1.
                setResult(1, in);
                finish();
            }
        });
    }
    
    // unify the alef variants into alef with madda
    private String unifyAlef(String text) {
        return text.replaceAll("[أآإا]", "آ");
    }
    private ArrayList<String> getStylesFromJSON(){
        ArrayList<String> st = new ArrayList<String>();
        try{
            // If the content is not a valid JSON array, the error is printed and an empty list is
            // returned, so the list view shows no rows.
            String data  = getFileContent(getBaseContext(), "decorations_chars.json");
            JSONArray arr = new JSONArray(data);
            for (int i = 0; i < arr.length(); i++)
                st.add(arr.getString(i));

        }catch(JSONException e){
            e.printStackTrace();
        }
        return st;
    }
    
    
    public static String getFileContent(Context c, String fname) {
        StringBuilder st = new StringBuilder();
        try {
            // Lines are appended with no separator between them. On an IOException, whatever was
            // read before the failure is returned.
            BufferedReader br = new BufferedReader(new InputStreamReader(c.getAssets().open(fname)));
            while (true) {
                String temp = br.readLine();
                if (temp == null)
                    break;
                st.append(temp);
            }
            br.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return st.toString();
    }
}
