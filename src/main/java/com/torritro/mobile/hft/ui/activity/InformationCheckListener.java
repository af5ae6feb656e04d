/*
 * Forwards every checked-state change of the bound compound button to the information screen's
 * checkChange, ignoring which button fired and whether it is now checked.
 */
package com.torritro.mobile.hft.ui.activity;

import android.widget.CompoundButton;

class InformationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InformationActivity_ViewBinding binding;
    final InformationActivity target;

    InformationCheckListener(InformationActivity_ViewBinding binding, InformationActivity informationactivity) {
        this.binding = binding;
        target = informationactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        target.checkChange();
    }
}
