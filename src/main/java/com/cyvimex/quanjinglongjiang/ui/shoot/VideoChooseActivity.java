/*
 * Builds a three-column grid in code and fills it once in onCreate by walking the public DCIM
 * folder for mp4 files and reading each file's length. A tap hands the chosen path to the publish
 * screen under NewShootActivity's VIDEO_PATH key and then closes the picker.
 */
package com.cyvimex.quanjinglongjiang.ui.shoot;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.quanjinglongjiang.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.quanjinglongjiang.ui.shoot.video.LocalVedio;
import com.cyvimex.quanjinglongjiang.ui.shoot.video.MediaImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's videos (the mp4 files under DCIM); the one chosen goes on to
 * BiuPublishActivity as a recorded clip does.
 */
public class VideoChooseActivity extends BaseActivity {
    /**
     * Kept as a field so that the click listener can read the tapped entry from the adapter's
     * data.
     */
    private VideoAdapter adapter;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, VideoChooseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        List<LocalVedio> videos = new ArrayList<>();
        // The scan finishes before the adapter is built, so the grid starts with the full list;
        // files added later appear only when the screen is opened again.
        findVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), videos);
        adapter = new VideoAdapter(this, videos, new MediaImageLoader(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(VideoChooseActivity.this, BiuPublishActivity.class);
                intent.putExtra(NewShootActivity.VIDEO_PATH, adapter.getData().get(position).getPath());
                startActivity(intent);
                // Finishing removes the picker from the back stack, so going back from publishing
                // skips it.
                finish();
            }
        });
        list.setAdapter(adapter);
        setContentView(list);
    }

    private void findVideos(File dir, List<LocalVedio> videos) {
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is not a readable directory, such as an absent
        // DCIM folder, and that case leaves the list empty.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Depth first: a subfolder's videos are added before the files that follow it in
                // this folder's listing.
                findVideos(file, videos);
            } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                // The extension check ignores case, so CLIP.MP4 also counts; other video types are
                // skipped.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String duration = null;
                try {
                    retriever.setDataSource(file.getPath());
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (RuntimeException e) {
                    // Unreadable: listed without a length.
                }
                // The duration is in milliseconds. A file whose length could not be read gets 0,
                // which LocalVedio shows as 0:00.
                videos.add(new LocalVedio(file.getPath(), duration == null ? 0 : Long.parseLong(duration)));
            }
        }
    }
}
