/*
 * Binds each VideoListEntity to an item_recycler row with its title and icon; when the icon gains
 * focus, icon and title grow to 1.05 scale and the entry goes to the IPlayVideo callback, and both
 * return to normal size when focus is lost.
 */
package com.yl.fuxiantvolno.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yl.fuxiantvolno.Constant;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.utils.ImageManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MainRVAdapter extends AutoAdapter<VideoListEntity> {
    private IPlayVideo mCallback = null;

    public MainRVAdapter(Context context, List<VideoListEntity> datas,IPlayVideo callback) {
        super(context, R.layout.item_recycler, datas);
        mCallback = callback;
    }

    @Override
    protected void convert(ViewHolder holder, final VideoListEntity videoListEntity, int i) {
        final TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(videoListEntity.getTitle());
        // The icon URL is the base URL, which always ends in a slash, joined with the entry's icon
        // path.
        ImageManager.getInstance().loadImage(mContext, Constant.getBaseUrl() + videoListEntity.getIcon_path(), (ImageView) holder.getView(R.id.iv_bg));

        // A new listener is set on every bind, replacing the one from an earlier entry when a
        // holder is reused.
        holder.getView(R.id.iv_bg).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ViewCompat.animate(view).scaleX(1.05f).scaleY(1.05f).start();
                    ViewCompat.animate(tv_name).scaleX(1.05f).scaleY(1.05f).start();

                    // With no callback, focus only animates.
                    if (mCallback!=null)
                        mCallback.playVideo(videoListEntity);
                } else {
                    ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).start();
                    ViewCompat.animate(tv_name).scaleX(1.0f).scaleY(1.0f).start();
                }
            }
        });
    }

    public interface IPlayVideo{
         void playVideo(VideoListEntity videoListEntity);
    }
}
