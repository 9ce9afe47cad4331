/*
 * Takes the name, ID code and phone from a registration search form and opens the search-results
 * activity with them as extras.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.fendaro.volunteerapp.ui.activity.RegisterTripleCallback;
import com.fendaro.volunteerapp.ui.activity.SerachRegisterActivity;

class ItemRegisterSearchListener implements RegisterTripleCallback {
    final ItemRegisterFragment fragment;

    ItemRegisterSearchListener(ItemRegisterFragment itemRegisterFragment) {
        this.fragment = itemRegisterFragment;
    }

    @Override
    public void submitRegister(String name, String idCode, String phone) {
        Intent intent = new Intent(this.fragment.getActivity(), SerachRegisterActivity.class);
        Bundle bundle = new Bundle();
        // The keys "name", "idcardCode" and "mobile" are the ones the receiving activity has to
        // look up; a null argument is stored as a null extra.
        bundle.putString("name", name);
        bundle.putString("idcardCode", idCode);
        bundle.putString("mobile", phone);
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
