/*
 * Shows one onboarding page whose layout id is passed in through the fragment arguments. Only the
 * fourth guide layout wires an enter button, to GuideEnterClickListener.
 */
package com.fendaro.volunteerapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;

public class GuideFragment extends BaseFragment {

    public static GuideFragment newInstance(int layoutId){
        GuideFragment f = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutid",layoutId);
        // This static field is shared by every instance and overwritten by each newInstance call.
        // onCreateView reads the id from the arguments instead.
        GuideFragment.layoutId = layoutId;

        f.setArguments(bundle);

        return f;
    }

    static int layoutId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reads the layout id from the arguments, which the fragment keeps when it is re-created.
        // A missing key gives -1.
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(getArguments().getInt("layoutid", -1), container, false);
        // Only the fourth guide layout gets the enter button listener.
        if(getArguments().getInt("layoutid", -1) == R.layout.fragment_guide_4){
            TextView enterButton = (TextView)rootView.findViewById(R.id.enter_button);
            enterButton.setOnClickListener(new GuideEnterClickListener(this));
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {

    }
}
