/*
 * Shows a two-tab screen that switches between the wash and the bidet per-person settings
 * fragments inside container t1. Each fragment is created and added the first time its tab is
 * shown. After that it is only hidden or shown, so the same instance and its views are reused.
 * Button text colours mark the active tab. onCreate must set fragmentManager before calling
 * showFragment(0).
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.fragment.PersonBidetSettingFragment;
import com.elvenia.axentbathbleconnect.fragment.PersonWashSettingFragment;

import app.ui.ActivityHelper;

public class OneSetActivity extends BaseActivity implements View.OnClickListener {

    public MyApplication application;

    public LinearLayout buttonLayout;

    public PersonWashSettingFragment washFragment;
    public PersonBidetSettingFragment bidetFragment;

    public Button washButton,bidetButton;

    public FragmentManager fragmentManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = MyApplication.getInstance();
        setContentView(R.layout.T);
        ActivityHelper.initTitleBar(application, this, "ONE.SET", false);

        initViews();
        // showFragment begins a transaction on this manager, so it must be assigned before the
        // first call.
        fragmentManager = getFragmentManager();
        // The screen opens on the wash tab.
        showFragment(0);
    }

    private void initViews() {
        buttonLayout = findViewById(R.id.i0);
        buttonLayout.setBackgroundResource(R.drawable.O1);
        washButton = findViewById(R.id.G9);
        washButton.setOnClickListener(this);
        // These starting colours are replaced at once, because showFragment resets both buttons
        // and then marks the chosen one.
        washButton.setTextColor(getColor(R.color.P));

        bidetButton = findViewById(R.id.R);
        bidetButton.setTextColor(getColor(R.color.X));
        bidetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps the two button ids to tab indexes 0 and 1.
        if (v.getId() == R.id.G9) {
            showFragment(0);
        } else if (v.getId() == R.id.R) {
            showFragment(1);
        }
    }

    /**
     * 刷新按钮颜色
     */
    public final void resetButtonColors() {
        // Both buttons go to the neutral colour, and showFragment then recolours the selected one.
        washButton.setTextColor(getColor(R.color.w));
        bidetButton.setTextColor(getColor(R.color.w));
    }

    /**
     * 隐藏已添加的Fragment
     *
     * @param transaction
     */
    public final void hideFragments(FragmentTransaction transaction) {
        // Null checks are needed because each fragment exists only after its tab has been shown
        // once.
        if (washFragment != null) {
            transaction.hide(washFragment);
        }
        if (bidetFragment != null) {
            transaction.hide(bidetFragment);
        }
    }

    public final void showFragment(int index) {

        resetButtonColors();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Everything is hidden first, so only the fragment chosen below is visible once the
        // transaction commits.
        hideFragments(transaction);

        switch (index) {

            case 0:
                washButton.setTextColor(getColor(R.color.P));
                // On the first visit the fragment is created and added. On later visits the
                // existing instance is shown again.
                if (washFragment == null) {
                    washFragment = new PersonWashSettingFragment();
                    //添加实例到事务中
                    transaction.add(R.id.t1, washFragment);
                } else {
                    transaction.show(washFragment);
                }
                break;

            case 1:
                bidetButton.setTextColor(getColor(R.color.P));
                if (bidetFragment == null) {
                    bidetFragment = new PersonBidetSettingFragment();
                    //添加实例到事务中
                    transaction.add(R.id.t1, bidetFragment);
                } else {
                    transaction.show(bidetFragment);
                }
                break;
        }

        // An index other than 0 or 1 commits a transaction that hides both fragments and leaves
        // both buttons in the neutral colour.
        transaction.commit();
    }
}
