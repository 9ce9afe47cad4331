/*
 * Runs a memory release on demand and shows its progress and result. A click on the optimize
 * button starts a MemoryReleaseTask, passing the application context and this fragment as
 * listener. The task reports back through onReleaseStart, onProgress and onReleaseFinished. These
 * hide the controls and spin the icon, post the percent to the score text, and finally show used
 * over total memory and restore the controls. onDestroy detaches and cancels a task that is still
 * running.
 */
package com.ixletra.api.optimization.fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletra.api.optimization.memory.MemoryUsage;
import com.ixletra.api.optimization.memory.ProcessUtils;
import com.ixletra.api.optimization.task.MemoryReleaseListener;
import com.ixletra.api.optimization.task.MemoryReleaseTask;
import com.ixletra.api.resources.LayoutRes;
import com.ixletra.api.resources.LockStringIds;
import com.ixletra.api.resources.ResId;

public class OptimizationFragment extends Fragment implements View.OnClickListener, MemoryReleaseListener {

    private Button optimizeButton;

    TextView scoreView;
    private TextView memoryView;
    private ImageView iconView;

    private RotateAnimation rotateAnimation;

    private MemoryReleaseTask releaseTask;

    /**
     * Set by onReleaseStart and cleared by onReleaseFinished, so clicks are ignored only between
     * those two callbacks.
     */
    private boolean running = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.bdn_fragment_optimization, null);
        bindViews(view);
        rotateAnimation = ProcessUtils.createRotateAnimation(200000, 0, 0, 360 * 100, false, Animation.INFINITE);
        return view;
    }

    @Override
    public void onDestroy() {
        // Only a task in RUNNING status is detached and cancelled; its listener is cleared first
        // so the cancelled task keeps no callback into this fragment.
        if (releaseTask != null){
            AsyncTask.Status status = releaseTask.getStatus();
            if (status == AsyncTask.Status.RUNNING){
                releaseTask.setListener(null);
                releaseTask.cancel(true);
                releaseTask = null;
            }
        }

        super.onDestroy();
    }


    private void bindViews(View parent){
        optimizeButton = (Button) parent.findViewById(ResId.btn_optimize);
        scoreView = (TextView) parent.findViewById(ResId.tv_score);
        memoryView = (TextView) parent.findViewById(ResId.tv_memory);
        iconView = (ImageView)parent.findViewById(ResId.iv_optimize);

        optimizeButton.setOnClickListener(this);
    }

    private void startRelease(){
        if (!running){
            // A new task is created for each run, since an AsyncTask instance can be executed only
            // once.
            releaseTask = new MemoryReleaseTask(getActivity().getApplicationContext(), this);
            releaseTask.execute();
        }
    }

    @Override
    public void onReleaseStart() {
        running = true;
        memoryView.setVisibility(View.GONE);
        optimizeButton.setVisibility(View.GONE);
        iconView.startAnimation(rotateAnimation);
    }

    @Override
    public void onProgress(int percent) {
         // Progress may arrive off the main thread, so the text update is posted through
         // runOnUiThread; the fragment must still be attached for getActivity to work here.
         getActivity().runOnUiThread(new ProgressTextUpdater(this, percent));
    }

    @Override
    public void onReleaseFinished(MemoryUsage totalMemoryUsage, long releasedMemory) {
        String totalMemroyInfo = Formatter.formatFileSize(getActivity(), totalMemoryUsage.totalMemory);
        // Formats total minus available memory, the amount in use; for example 4 GB total with 1.5
        // GB available gives 2.5 GB.
        String availMemroyInfo = Formatter.formatFileSize(getActivity(), totalMemoryUsage.totalMemory - totalMemoryUsage.availMemory);

        String format= getString(LockStringIds.bdn_bluedon_txt_memory_size_dec);
        // The format receives used memory first and total memory second.
        String memoryInfo = String.format(format, availMemroyInfo, totalMemroyInfo);

        if (!TextUtils.isEmpty(memoryInfo)){
            memoryView.setText(memoryInfo);
        }

        memoryView.setVisibility(View.VISIBLE);
        optimizeButton.setVisibility(View.VISIBLE);
        iconView.clearAnimation();
        running = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResId.btn_optimize){
            startRelease();
        }
    }
}
