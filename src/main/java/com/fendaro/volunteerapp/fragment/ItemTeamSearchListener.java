/*
 * Takes team name, admin name, admin phone and ID code from the team search form and opens the
 * team search-results activity with them as extras.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.fendaro.volunteerapp.ui.activity.RegisterQuadCallback;
import com.fendaro.volunteerapp.ui.activity.SerachTeamActivity;

class ItemTeamSearchListener implements RegisterQuadCallback {
    final ItemTeamFragment fragment;

    ItemTeamSearchListener(ItemTeamFragment itemTeamFragment) {
        this.fragment = itemTeamFragment;
    }

    @Override
    public void submitRegisterWithCode(String teamName, String adminName, String adminPhone, String idCode) {
        Intent intent = new Intent(this.fragment.getActivity(), SerachTeamActivity.class);
        Bundle bundle = new Bundle();
        // The keys "teamname", "teamadminname", "mobile" and "idcardCode" are what the receiving
        // activity has to look up; null values are stored as null extras.
        bundle.putString("teamname", teamName);
        bundle.putString("teamadminname", adminName);
        bundle.putString("mobile", adminPhone);
        bundle.putString("idcardCode", idCode);
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
