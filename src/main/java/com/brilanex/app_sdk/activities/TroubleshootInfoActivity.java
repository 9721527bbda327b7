/*
 * Collects a problem report into a map passed in through the intent. onCreate fills a spinner with
 * four problem types plus a trailing prompt and selects the position equal to the adapter's count.
 * It then unwraps the map from a binder extra and prefills name and email from it. onSave
 * validates the choice and writes the form fields and a saved settings file name into that map. It
 * then calls the TroubleshootProcessor stored under the delegate key and finishes with RESULT_OK.
 */
package com.brilanex.app_sdk.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.brilanex.app_sdk.data.AppContextHolder;
import com.brilanex.app_sdk.utils.ObjectWrapperForBinder;

import java.util.Map;

@Keep
public class TroubleshootInfoActivity extends AppActivity
{

    private Map<String, Object> troubleshootInfo;

    EditText fullName;
    EditText emailAddress;
    EditText description;
    Spinner problemType;

    public void onSave(View v)
    {
        // onCreate selects the position equal to the adapter's count, so matching getCount() here
        // means no choice has been made yet.
        if (problemType.getSelectedItemPosition() == problemType.getCount())
        {
            Toast.makeText(getApplicationContext(), "Please choose the problem you experienced", Toast.LENGTH_LONG).show();
            return;
        }

        // The last counted position needs a description of at least five characters. A
        // four-character text such as abcd is rejected, and focus moves to the description field.
        if (problemType.getSelectedItemPosition() == (problemType.getCount() - 1) && description.getText().toString().length() < 5)
        {
            Toast.makeText(getApplicationContext(), "Please describe the problem you experienced", Toast.LENGTH_LONG).show();
            description.requestFocus();
            return;
        }

        // Codes in the same order as the first four spinner labels built in onCreate.
        final String[] problemTypes = {"SCAN_NO_BEEP", "SCAN_NOTHING_HAPPENS", "CONTENT_BLANK_SCREEN", "OTHER"};

        troubleshootInfo.put("fullName", fullName.getText().toString());
        troubleshootInfo.put("email", emailAddress.getText().toString());
        // Positions 0 to 3 send a code; any other position sends the label text itself.
        if (problemType.getSelectedItemPosition() < 4)
        {
            troubleshootInfo.put("problemType", problemTypes[problemType.getSelectedItemPosition()]);
        }
        else
        {
            troubleshootInfo.put("problemType", problemType.getSelectedItem().toString());
        }
        troubleshootInfo.put("description", description.getText().toString());
        SharedPreferences sharedPreferences = AppContextHolder.getInstance().context.getSharedPreferences("SavedPrefsInfo", Context.MODE_PRIVATE);
        // Falls back to None when no settings file name has been saved.
        troubleshootInfo.put("settings_file", sharedPreferences.getString("FILE_NAME", "None"));
        ((TroubleshootProcessor) troubleshootInfo.get("delegate")).processTroubleshootInfo();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstances)
    {
        super.onCreate(savedInstances);

        setContentView(R.layout.activity_troubleshoot_info);

        fullName = (EditText) findViewById(R.id.fullName);
        emailAddress = (EditText) findViewById(R.id.emailAddress);
        description = (EditText) findViewById(R.id.description);
        problemType = (Spinner) findViewById(R.id.problemType);

        String[] reasons = new String[]{
                "Scan: no beep sound",
                "Scan: beeps but nothing happens",
                "Content: opens blank screen",
                "Other: please specify below",
                "Choose problem type..."
        };

        ProblemTypeSpinnerAdapter adapter = new ProblemTypeSpinnerAdapter(getActivity(), reasons);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        problemType.setAdapter(adapter);
        problemType.setSelection(adapter.getCount());

        Bundle extras = getIntent().getExtras();

        // Requires a troubleshootInfo binder extra holding an ObjectWrapperForBinder whose data is
        // this map; otherwise the casts or the dereference fail.
        troubleshootInfo = (Map<String, Object>) ((ObjectWrapperForBinder) extras.getBinder("troubleshootInfo")).getData();

        // Each field is prefilled only when its key holds a non-null value.
        if (troubleshootInfo.get("fullName") != null)
            fullName.setText(troubleshootInfo.get("fullName").toString());

        if (troubleshootInfo.get("email") != null)
            emailAddress.setText(troubleshootInfo.get("email").toString());
    }
}
