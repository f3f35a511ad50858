/*
 * initData reads the URL list and start position once and shows that image; each key press that
 * moves mIndex reloads through showImage. There is no presenter, so initMVP is empty.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.view.KeyEvent;
import android.widget.ImageView;

import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.base.activity.BaseActivity;
import com.yl.fuxiantvolno.utils.ImageManager;

import java.util.List;

/**
 * Shows the image at "int1" of the "bean" URL list; LEFT/RIGHT step through it, stopping at the
 * ends.
 */
public class PreviewImageActivity extends BaseActivity {

    private ImageView mIvPreview;
    private List<String> mImages;
    private int mIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initMVP() {

    }

    @Override
    protected void initView() {
        mIvPreview = findViewById(R.id.iv_preview);
    }

    @Override
    protected void initData() {
        mImages = getIntent().getStringArrayListExtra("bean");
        // 0 when the extra is absent, so the list opens at its first image.
        mIndex = getIntent().getIntExtra("int1", 0);
        showImage();
    }

    private void showImage() {
        ImageManager.getInstance().loadImage(this, mImages.get(mIndex), mIvPreview);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (mIndex > 0) {
                mIndex--;
                showImage();
            }
            // Returns true even when already at an end, so the key is consumed instead of reaching
            // default handling.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // With three images the last index is 2, so RIGHT at index 2 fails this check and
            // nothing reloads.
            if (mIndex < mImages.size() - 1) {
                mIndex++;
                showImage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
