package com.dalterex.news.common.player;

import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/** The render view the app's players draw into: a TextureView, which list rows can clip and move. */
public class PlayerRenderFactories {

    public static RenderViewFactory create() {
        return TextureRenderViewFactory.create();
    }
}
