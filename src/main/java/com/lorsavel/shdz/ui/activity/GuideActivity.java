/*
 * Runs a one-time intro carousel of three full-screen images, with a caption and a three-dot
 * indicator that follow the selected page. initView relies on the binding created in getLayout, so
 * getLayout must run first. initView fills the image list and then initViewPager hands it to the
 * adapter. The pager callback rewrites the caption and dot colours whenever a page is selected.
 * The skip button opens the identity chooser, stores "is_show_guide" as false and finishes.
 */
package com.lorsavel.shdz.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityGuideBinding;
import com.lorsavel.shdz.ui.adapter.GuideViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private static final String TAG = "GuideActivity";
    ActivityGuideBinding binding;
    /**
     * Drawable ids in page order; index i here must match case i of the switch in onPageSelected.
     */
    List<Integer> guidePhotos;

    // Shrinks pages as they move away from the centre; off-screen pages are scaled to zero
    ViewPager2.PageTransformer mAnimator = (view, position) -> {
        // position is 0 for the centred page and ±1 for a neighbour one page away, so r is the
        // distance in pages.
        float r = Math.abs(position);
        // Worked values: position 0.25 gives scale 0.75, position -1 gives 0, and position -1.5 is
        // clamped to 0 instead of going negative.
        float scale = r > 1 ? 0 : 1 - r;
        view.setScaleX(scale);
        view.setScaleY(scale);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public View getLayout() {
        binding = ActivityGuideBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Exactly three pages are added, matching cases 0 to 2 below; a fourth image would get no
        // caption or dot update.
        guidePhotos = new ArrayList<>();
        guidePhotos.add(R.drawable.guide1);
        guidePhotos.add(R.drawable.guide2);
        guidePhotos.add(R.drawable.guide3);

        binding.ignore.setOnClickListener(v -> {
            ChooseIdentityActivity.startActivity(v.getContext());
            // Writing false here marks the guide as seen, so code that checks this key can skip it
            // on later launches.
            SharedPreferencesUtil.putBoolean(this, "is_show_guide", false);
            finish();
        });

        initViewPager();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    private void initViewPager() {
        GuideViewAdapter guideViewAdapter = new GuideViewAdapter(R.layout.guide_view_pager, guidePhotos);
        binding.viewPager.setAdapter(guideViewAdapter);
        binding.viewPager.setUserInputEnabled(true);
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.viewPager.setCurrentItem(0, true);
        // The transformer is applied to every attached page on each scroll frame, which gives the
        // shrink effect while swiping.
        binding.viewPager.setPageTransformer(mAnimator);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e(TAG, "onPageSelected: " + position);
                // Each case sets the title and description and gives the selected page's dot the
                // highlight colour #32AF87 while the others get #D2D2D2; positions outside 0–2
                // leave the previous state unchanged.
                switch (position) {
                    case 0:
                        binding.logoText.setText("好省心");
                        binding.description.setText("专员随时了解用户情况，做到及时掌握，精准陪护，让用户好省心！");
                        binding.guideDot1.setTextColor(Color.parseColor("#32AF87"));
                        binding.guideDot2.setTextColor(Color.parseColor("#D2D2D2"));
                        binding.guideDot3.setTextColor(Color.parseColor("#D2D2D2"));
                        break;
                    case 1:
                        binding.logoText.setText("好贴心");
                        binding.description.setText("全天候24小时贴心服务，温馨守护，用心陪伴，让用户好贴心！");
                        binding.guideDot1.setTextColor(Color.parseColor("#D2D2D2"));
                        binding.guideDot2.setTextColor(Color.parseColor("#32AF87"));
                        binding.guideDot3.setTextColor(Color.parseColor("#D2D2D2"));
                        break;
                    case 2:
                        binding.logoText.setText("好放心");
                        binding.description.setText("每位专员都经过平台严格认证，科学护理，伴您早日康复，让用户好放心！");
                        binding.guideDot1.setTextColor(Color.parseColor("#D2D2D2"));
                        binding.guideDot2.setTextColor(Color.parseColor("#D2D2D2"));
                        binding.guideDot3.setTextColor(Color.parseColor("#32AF87"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.e(TAG, "onPageScrollStateChanged: " + state);
            }
        });
    }
}
