/*
 * Runs a TV home screen with six MainFragment pages in a ViewPager, each holding a video. D-pad
 * left and right step through the pages, and each page change pauses the old fragment's video and
 * plays the new one. Pages after the first need a stored token: without one, the presenter is
 * asked for a QR login code, and its callbacks (showLoginCode, loginSuccess, loginFailure) switch
 * between the login-code panel and the pager through setLoginViewEnable. mCurrentFragment,
 * mFragmentTag and mbShowLogin hold the state that page changes, key presses and presenter
 * callbacks share.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.Constant;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.adapter.MainPagerAdapter;
import com.yl.fuxiantvolno.base.activity.BaseActivity;
import com.yl.fuxiantvolno.bean.LoginCodeRes;
import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.mvp.contract.MainSecContract;
import com.yl.fuxiantvolno.mvp.fragment.MainFragment;
import com.yl.fuxiantvolno.mvp.presenter.MainSecPresenter;
import com.yl.fuxiantvolno.utils.ImageManager;
import com.yl.fuxiantvolno.widget.FixationViewPager;
import com.yl.fuxiantvolno.widget.LogoutDialog;
import com.yl.fuxiantvolno.widget.MarqueeTextView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivitySec extends BaseActivity<MainSecContract.Presenter> implements MainSecContract.View {

    public static final String TAG = MainActivitySec.class.getName();

    FixationViewPager mViewPager;
    RadioButton mRadioBtn0;

    AutoRelativeLayout mRootView;
    LinearLayout mUserInfoLay;
    ImageView mIvUserIcon;
    TextView mTvName;
    MarqueeTextView mTvMarquee;
    RadioGroup mRadioGroup;

    LinearLayout mLoginView;
    ImageView mIvLoginCode;
    TextView mTvLoginText;

    AutoFrameLayout mNotifyView;
    MarqueeTextView mTvNotify;


    private LogoutDialog mDialogLogout;

    /**
     * Index of the last selected page; it is only written, in onPageSelected.
     */
    private int mCurrentPosition = 0;
    /**
     * True while the QR login panel is shown, so that more swipes don't request a second code.
     */
    private boolean mbShowLogin = false;

    private MainPagerAdapter mViewPagerAdapter;
    private MainFragment mCurrentFragment;

    public static final String FRAGMENT_TAG_1 = "fragment_tag_1";
    public static final String FRAGMENT_TAG_2 = "fragment_tag_2";
    public static final String FRAGMENT_TAG_3 = "fragment_tag_3";
    public static final String FRAGMENT_TAG_4 = "fragment_tag_4";
    public static final String FRAGMENT_TAG_5 = "fragment_tag_5";
    public static final String FRAGMENT_TAG_6 = "fragment_tag_6";
    public static final String FRAGMENT_TAG_7 = "fragment_tag_7";

    /**
     * Tag of the selected page as the fragment reports it in mCurrentTag; it starts as the first
     * page's tag.
     */
    private String mFragmentTag = FRAGMENT_TAG_1;

    /**
     * List order is page order: the adapter, onPageSelected and the handler all index into it.
     */
    private List<MainFragment> mFragmentList = new ArrayList<>();

    /**
     * For this message, arg1 must be a 1-based page number.
     */
    public static final int MSG_FRAGMENT_UPDATE = 100;

    @SuppressLint("HandlerLeak")
    public Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FRAGMENT_UPDATE) {
                // arg1 is 1-based, so arg1 = 1 plays page index 0; a value outside 1..6 makes get
                // throw IndexOutOfBoundsException.
                MainFragment fragment = mFragmentList.get(msg.arg1 - 1);
                fragment.playVideo();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_sec;
    }

    @Override
    protected void initMVP() {
        mPresenter = new MainSecPresenter(this);
    }

    @Override
    protected void initView() {
        mRootView = findViewById(R.id.root_view);
        mUserInfoLay = findViewById(R.id.btn_person);
        mIvUserIcon = findViewById(R.id.iv_user_icon);
        mTvName = findViewById(R.id.tv_name);
        mTvMarquee = findViewById(R.id.tv_marquee);
        mRadioGroup = findViewById(R.id.radio_group);
        mRadioBtn0 = findViewById(R.id.radio_0);
        mViewPager = findViewById(R.id.viewpager);
        mLoginView = findViewById(R.id.login_code_view);
        mIvLoginCode = findViewById(R.id.iv_login_code);
        mTvLoginText = findViewById(R.id.tv_login_text);
        mNotifyView = findViewById(R.id.notify_view);
        mTvNotify = findViewById(R.id.tv_notify);

        // Runs before mCurrentFragment is set, so no fragment is refreshed here; it only fills the
        // header from the stored token and shows the pager.
        setLoginViewEnable(false);

        //设置为垂直渐变
        LinearGradient mLinearGradient = new LinearGradient(
                0,                                      //渐变开始点x坐标
                0,                                      //渐变开始点y坐标
                0,                                      //渐变结束点x坐标
                20,                                      //渐变结束点y坐标
                Color.parseColor("#FFFFFF"),            //渐变开始颜色
                Color.parseColor("#FFE82A"),            //渐变结束颜色
                Shader.TileMode.CLAMP                   //边缘效果，CLAMP强制在边缘颜色
        );
        // With the shader on the paint, the glyphs are drawn with the gradient instead of the text
        // color; CLAMP keeps every pixel below y = 20 at the end color.
        mTvLoginText.getPaint().setShader(mLinearGradient);

        MainFragment fragment1 = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("int1", 1);
        bundle.putString("String1", "");
        // The first page takes mFragmentTag, which still holds FRAGMENT_TAG_1 at this point.
        bundle.putString("String2", mFragmentTag);
        bundle.putBoolean("boolean1", true);
        fragment1.setArguments(bundle);
        // Starts as the first page, so the first onPageSelected already has a fragment to pause.
        mCurrentFragment = fragment1;

        MainFragment fragment2 = new MainFragment();
        bundle = new Bundle();
        bundle.putInt("int1", 2);
        bundle.putString("String1", "");
        bundle.putString("String2", FRAGMENT_TAG_2);
        bundle.putBoolean("boolean1", true);
        fragment2.setArguments(bundle);

        MainFragment fragment3 = new MainFragment();
        bundle = new Bundle();
        bundle.putInt("int1", 3);
        bundle.putString("String1", "");
        bundle.putString("String2", FRAGMENT_TAG_3);
        bundle.putBoolean("boolean1", true);
        fragment3.setArguments(bundle);

        MainFragment fragment4 = new MainFragment();
        bundle = new Bundle();
        bundle.putInt("int1", 4);
        bundle.putString("String1", "");
        bundle.putString("String2", FRAGMENT_TAG_4);
        bundle.putBoolean("boolean1", true);
        fragment4.setArguments(bundle);

        MainFragment fragment5 = new MainFragment();
        bundle = new Bundle();
        bundle.putInt("int1", 5);
        bundle.putString("String1", "");
        bundle.putString("String2", FRAGMENT_TAG_5);
        bundle.putBoolean("boolean1", true);
        fragment5.setArguments(bundle);

        MainFragment fragment6 = new MainFragment();
        bundle = new Bundle();
        bundle.putInt("int1", 1);
        bundle.putString("String1", "");
        bundle.putString("String2", FRAGMENT_TAG_6);
        bundle.putBoolean("boolean1", true);
        fragment6.setArguments(bundle);

        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);
        mFragmentList.add(fragment4);
        mFragmentList.add(fragment5);
        mFragmentList.add(fragment6);
        mViewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // The page left stops playing while its tag is still the shown one.
                mCurrentFragment.pauseVideo();
                MainFragment fragment = mFragmentList.get(position);
                // Whatever tag the fragment holds now becomes the value getFragmentTag returns.
                mFragmentTag = fragment.mCurrentTag;
                fragment.playVideo();
                mCurrentFragment = mFragmentList.get(position);

                // Page 0 needs no login. On a later page with an empty token, the presenter is
                // asked for a QR code unless the panel is already up. With a token, the page
                // refreshes only when its content is empty.
                if (position > 0) {
                    String token = App.getInstance().getConfig().getToken();
                    if (TextUtils.isEmpty(token)) {
                        if (!mbShowLogin) {
                            mPresenter.createTvQrCode();
                        }
                    } else {
                        if(mCurrentFragment.isContentEmpty()){
                            mCurrentFragment.refresh();
                        }
                    }

                } else {
                    // Back on the first page, the presenter's timer is switched off.
                    mPresenter.setTimerenable(false);
                    Log.i(TAG, "onPageSelected = " + position);
                }

                // Only the tab whose index matches the page stays enabled. This relies on the
                // radio group's children being RadioButtons in page order, e.g. page 2 enables
                // child 2.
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
        mViewPager.setAdapter(mViewPagerAdapter);

        // With six pages, a limit of 6 keeps every fragment alive, so pause and play calls reach
        // fragments that are still created.
        mViewPager.setOffscreenPageLimit(6);

    }

    /**
     * Opens MainActivityBet on top of this screen.
     */
    void onLoginBtnClick() {
        startActivity(new Intent(MainActivitySec.this,MainActivityBet.class));
    }

    /**
     * Tag of the most recently selected page, as recorded in onPageSelected.
     */
    public String getFragmentTag(){
        return mFragmentTag;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only null if initView has not run; on resume the current page goes on with palyNext.
        if (null != mCurrentFragment) {
            mCurrentFragment.palyNext();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Both focus requests are made so the view takes focus in touch mode as well as in key
     * navigation.
     */
    @Override
    public void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * Passing true hides the pager and notice bar, shows the QR panel and pauses the video.
     * Passing false does the reverse and refreshes and plays the current page. The header then
     * shows the user name and school if a named user is stored, "已登录" if only a token exists, and
     * "未登录" if there is no token.
     */
    public void setLoginViewEnable(boolean enable) {
        mbShowLogin = enable;
        if (!enable) {
            if (null != mCurrentFragment) {
                mCurrentFragment.refresh();
                mCurrentFragment.playVideo();
            }
            String token = App.getInstance().getConfig().getToken();
            if (!TextUtils.isEmpty(token)) {
                Log.i(TAG, "setLoginViewEnable = " + enable + " token = " + App.getInstance().getConfig().getToken());
                User user = App.getInstance().getConfig().getUser();
                if (null != user && !TextUtils.isEmpty(user.getName())) {
                    mTvName.setText(user.getName());
                    mTvMarquee.setText(user.getSchool_name());
                } else {
                    mTvName.setText("已登录");
                }
            } else {
                mTvName.setText("未登录");
                mTvMarquee.setText("");
            }
            mViewPager.setVisibility(View.VISIBLE);
            mNotifyView.setVisibility(View.VISIBLE);
            mLoginView.setVisibility(View.GONE);

        } else {
            mViewPager.setVisibility(View.GONE);
            mTvName.setText("未登录");
            mTvMarquee.setText("");
            mNotifyView.setVisibility(View.GONE);
            mLoginView.setVisibility(View.VISIBLE);

            if (null != mCurrentFragment)
                mCurrentFragment.pauseVideo();
        }
    }

    @Override
    public void updateNotice(String notice) {
        mTvNotify.setText(notice);
    }

    @Override
    public void loginSuccess() {
        // Restores the pager and header first; the avatar is loaded only when the user has a
        // picture path, otherwise the current icon stays.
        setLoginViewEnable(false);
        User user = App.getInstance().getConfig().getUser();
        if (null != user && !TextUtils.isEmpty(user.getPic_url())) {
            ImageManager.getInstance().loadCircleImage(this, Constant.getBaseUrl() + user.getPic_url(), mIvUserIcon);
        }
    }

    @Override
    public void loginFailure() {
        // The stored config is cleared before the panel closes, so the header falls back to "未登录".
        App.getInstance().getConfig().exit();
        setLoginViewEnable(false);
    }

    @Override
    public void changeUserResult(boolean suc) {
        // Clears the stored config, resets the header text and avatar to defaults, and closes the
        // dialog through the base class.
        App.getInstance().getConfig().exit();
        mTvName.setText("用户未登录");
        mTvMarquee.setText("");
        mIvUserIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.head_default));
        dismissDialog();
    }

    @Override
    public void showLoginCode(LoginCodeRes res) {
        setLoginViewEnable(true);
        // The panel is shown first; the code image is then loaded from the base URL joined with
        // the returned path.
        ImageManager.getInstance().loadImage(this, Constant.getBaseUrl() + res.getPath(), mIvLoginCode);
    }

    /**
     * Passing true lets focus reach the user button and the tabs. FOCUS_BLOCK_DESCENDANTS keeps
     * every tab from taking focus while the pager is being browsed.
     */
    private void titleEnable(boolean enable) {
        mUserInfoLay.setFocusable(enable);
        if (enable) {
            mRadioGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        } else {
            mRadioGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any D-pad press first blocks focus from reaching the header tabs.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            titleEnable(false);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            titleEnable(false);
            // On page 0, left moves focus to the user button and consumes the key. Otherwise the
            // pager steps back one page, which fires onPageSelected, and the key still goes on to
            // super.
            int page_index = mViewPager.getCurrentItem();
            if (page_index == 0) {
                titleEnable(true);
                setFocus(mUserInfoLay);
                return true;
            }
            mViewPager.setCurrentItem(page_index - 1);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            titleEnable(false);
            int page_index = mViewPager.getCurrentItem();
            // Right on the last page (index 5) does not advance. It puts focus back on the user
            // info button.
            if (page_index == 5) {
                titleEnable(true);
                setFocus(mUserInfoLay);
                return true;
            }
            // Stepping forward fires onPageSelected, which swaps the playing video and checks
            // login for the new page.
            mViewPager.setCurrentItem(page_index + 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending MSG_FRAGMENT_UPDATE messages so none plays a video after the activity is
        // gone.
        mHandle.removeCallbacksAndMessages(null);
        // The logout dialog is closed only if one was created.
        if(null != mDialogLogout) {
            mDialogLogout.dismissDialog();
        }
    }
}
