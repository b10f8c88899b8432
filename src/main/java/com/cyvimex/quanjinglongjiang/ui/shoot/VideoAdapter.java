/*
 * Binds a list of LocalVedio items to item_video rows. Each row shows the video's duration text
 * and a thumbnail that the supplied MediaImageLoader loads from the video's path.
 */
package com.cyvimex.quanjinglongjiang.ui.shoot;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.ui.shoot.video.LocalVedio;
import com.cyvimex.quanjinglongjiang.ui.shoot.video.MediaImageLoader;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<LocalVedio,BaseViewHolder> {
    Context context;
    MediaImageLoader loader;

    public VideoAdapter(Context context, List<LocalVedio> data, MediaImageLoader loader) {
        super(R.layout.item_video, data);
        this.context = context;
        this.loader = loader;

    }

    @Override
    protected void convert(BaseViewHolder helper, LocalVedio item) {
        helper.setText(R.id.tv_time,item.getDuration());
        // The loader must not be null, because convert calls displayImage for every bound row with
        // the file path and the row's ImageView.
        loader.displayImage( item.getPath(),helper.getView(R.id.iv_video));
    }
}
