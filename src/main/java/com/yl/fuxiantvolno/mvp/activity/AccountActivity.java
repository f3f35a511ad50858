/*
 * Screen that shows the user from the app config (picture, name and school) and pages through
 * three MainFragment instances in a ViewPager. initView reads a serialized VideoListEntity from
 * the "bean" extra and puts its operate user id into each fragment's arguments. It also wires a
 * page listener that calls playVideo on the newly selected fragment and enables only the matching
 * radio button. D-pad left and right move between pages and stop at the first and last page.
 * onResume calls palyNext on the current fragment, and the Handler calls playVideo on a fragment
 * chosen by a message's arg1.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.Constant;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.adapter.MainPagerAdapter;
import com.yl.fuxiantvolno.base.activity.BaseActivity;
import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.mvp.fragment.MainFragment;
import com.yl.fuxiantvolno.utils.ImageManager;
import com.yl.fuxiantvolno.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends BaseActivity {

  ImageView mIvUserIcon;
  TextView mTvName;
  MarqueeTextView mTvMarquee;
  RadioGroup mRadioGroup;
  RadioButton mRadioBtn0;
  ViewPager mViewPager;
  private MainFragment mCurrentFragment;

  private List<MainFragment> mFragmentList = new ArrayList<>();

  @SuppressLint("HandlerLeak")
  public Handler mHandle = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // arg1 is turned into a list index by subtracting 6: arg1 6 gives index 0 and 7 gives index
      // 1. Any value outside 6 to 8 makes get throw IndexOutOfBoundsException.
      if (msg.what == MainActivitySec.MSG_FRAGMENT_UPDATE) {
        MainFragment fragment = mFragmentList.get(msg.arg1 - 6);
        fragment.playVideo();
      }
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_account;
  }

  @Override
  protected void initMVP() {

  }

  @Override
  protected void initView() {
    mIvUserIcon = findViewById(R.id.iv_user_icon);
    mTvName = findViewById(R.id.tv_name);
    mTvMarquee = findViewById(R.id.tv_marquee);
    mRadioGroup = findViewById(R.id.radio_group);
    mRadioBtn0 = findViewById(R.id.radio_0);
    mViewPager = findViewById(R.id.viewpager);
    VideoListEntity entity = (VideoListEntity) getIntent().getSerializableExtra("bean");
    // A missing extra yields an empty uuid instead of a NullPointerException.
    String uuid = entity == null ? "" : entity.getOperate_user_id();
    MainFragment fragment1 = new MainFragment();
    Bundle bundle1 = new Bundle();
    // The three fragments get int1 values of 6, 7 and 6, in list order.
    bundle1.putInt("int1", 6);
    bundle1.putString("String1", uuid);
    bundle1.putBoolean("boolean1", false);
    fragment1.setArguments(bundle1);

    // Page 0 counts as current from the start, so onResume has a fragment to call before any page
    // change.
    mCurrentFragment = fragment1;

    MainFragment fragment2 = new MainFragment();
    Bundle bundle2 = new Bundle();
    bundle2.putInt("int1", 7);
    bundle2.putString("String1", uuid);
    bundle2.putBoolean("boolean1", false);
    fragment2.setArguments(bundle2);

    MainFragment fragment3 = new MainFragment();
    Bundle bundle3 = new Bundle();
    bundle3.putInt("int1", 6);
    bundle3.putString("String1", uuid);
    bundle3.putBoolean("boolean1", false);
    fragment3.setArguments(bundle3);

    mFragmentList.add(fragment1);
    mFragmentList.add(fragment2);
    mFragmentList.add(fragment3);

    final MainPagerAdapter mViewPagerAdapter =
      new MainPagerAdapter(getSupportFragmentManager(), mFragmentList);
    mViewPager.setAdapter(mViewPagerAdapter);
    // A limit of 3 keeps all three pages' fragments alive off screen, so switching pages does not
    // rebuild them.
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        MainFragment fragment = (MainFragment) mViewPagerAdapter.getItem(position);
        // Tracking the selection here makes onResume target the page currently shown.
        mCurrentFragment = mFragmentList.get(position);
        fragment.playVideo();
        // This assumes every child of the group is a RadioButton in page order; any other child
        // type makes the cast throw.
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
          RadioButton btn = (RadioButton) mRadioGroup.getChildAt(i);
          if (i == position) {
            btn.setEnabled(true);
          } else {
            btn.setEnabled(false);
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    User user = App.getInstance().getConfig().getUser();
    // Each profile field is applied only when it is non-empty, so otherwise the layout's defaults
    // stay. The picture path is appended to the base URL.
    if (user != null) {
      if (!TextUtils.isEmpty(user.getPic_url())) {
        ImageManager.getInstance().loadCircleImage(this,
          Constant.getBaseUrl() + user.getPic_url(), mIvUserIcon);
      }
      if (!TextUtils.isEmpty(user.getName())) {
        mTvName.setText(user.getName());
      }
      if (!TextUtils.isEmpty(user.getSchool_name())) {
        mTvMarquee.setText(user.getSchool_name());
      }
    }
  }

  @Override
  protected void initData() {

  }

  @Override
  public void setFocus(View view) {
    // Setting both focusable flags before requesting focus lets the view take focus in touch mode
    // as well.
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    view.requestFocusFromTouch();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if(null != mCurrentFragment) {
      mCurrentFragment.palyNext();
    }
  }

  @Override
  public void onBackPressed() {
    // Back opens MainActivitySec without calling super, so this activity is not finished here.
    startActivity(new Intent(this, MainActivitySec.class));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      int page_index = mViewPager.getCurrentItem();
      // Left on the first page is consumed. Otherwise the pager moves back one page and the key
      // still falls through to super.
      if (page_index == 0) {
        return true;
      } else {
        mViewPager.setCurrentItem(page_index - 1);
      }
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      int page_index = mViewPager.getCurrentItem();
      // Right on the last page (index 2) is consumed and does nothing.
      if (page_index == 2) {
        return true;
      } else {
        mViewPager.setCurrentItem(page_index + 1);
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pending messages are dropped so the Handler does not call into fragments after the activity
    // is destroyed.
    mHandle.removeCallbacksAndMessages(null);
  }
}
