package com.zallalia.gfzipe.edit.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's picture view (sticker and paint screens); the screens lay their overlays over it.
 */
public class ImageViewTouch extends TouchImageBase {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
