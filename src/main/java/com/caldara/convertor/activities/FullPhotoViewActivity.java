/*
 * Opens a full-screen view of one image whose URL arrives in the "image" intent extra, loaded into
 * ivImage with Glide.
 */
package com.caldara.convertor.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caldara.convertor.R;

public class FullPhotoViewActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    String imageUrl 	=	"";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_photo_view);
        ButterKnife.bind(this);

        // Must run before the Glide call, which reads imageUrl; a missing extra replaces the empty
        // default with null.
        loadImageUrl();


        // Glide shows a thumbnail at 30% of full size first, fades to the full image over 400 ms,
        // and keeps both the source and resized versions in its disk cache.
        Glide.with(FullPhotoViewActivity.this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade(400)
                .thumbnail(0.3f)
                .into(ivImage);

    }
    private void loadImageUrl()
    {
        imageUrl 	=	getIntent().getStringExtra("image");
    }
}
