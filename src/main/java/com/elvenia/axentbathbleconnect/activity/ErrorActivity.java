/*
 * Lists error entries for one device kind, chosen by the intent's deviceType. The values 1, 2 and
 * 3 copy settingList, deviceStateList or statusList from the application and pick a matching title
 * string. Any other value, including the default 0 when the extra is missing, leaves the list
 * empty and the title blank.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

import app.ui.ActivityHelper;

import app.adapter.ErrorAdapter;

import java.util.ArrayList;
import java.util.List;

public class ErrorActivity extends BaseActivity {

    public ListView errorListView;

    public TextView titleView;

    public List errorList;

    public int deviceType;

    public ErrorActivity() {
        this.errorList = new ArrayList();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, "异常提醒", false);
        this.deviceType = getIntent().getIntExtra("deviceType", 0);
        setupViews();
    }

    private void setupViews() {
        this.titleView = (TextView) findViewById(R.id.Z8);
        this.titleView.setText(resolveTitle());
        this.errorListView = (ListView) findViewById(R.id.o4);
        // The entries are copied into errorList once, so later additions to the application's
        // lists do not appear on this screen.
        switch (this.deviceType) {
            case 1:
                this.errorList.addAll(MyApplication.getInstance().settingList);
                break;
            case 2:
                this.errorList.addAll(MyApplication.getInstance().deviceStateList);
                break;
            case 3:
                this.errorList.addAll(MyApplication.getInstance().statusList);
                break;
        }
        this.errorListView.setAdapter(new ErrorAdapter(this, this.errorList));
    }

    public final String resolveTitle() {
        switch (this.deviceType) {
            case 1:
                return getString(R.string.U5);
            case 2:
                return getString(R.string.t);
            case 3:
                return getString(R.string.h5);
        }
        return "";
    }
}
