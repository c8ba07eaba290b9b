/*
 * Subclasses Glide's RequestOptions so option calls hand back an ImageOptions, letting
 * ThumbRequestBuilder and ThumbRequestManager chain calls while keeping this type.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions extends RequestOptions implements Cloneable
{
	public final ImageOptions applyRequestOptions(RequestOptions options)
	{
		return (ImageOptions) super.apply(options);
	}

	public final ImageOptions placeholder(int resourceId)
	{
		return (ImageOptions) super.placeholder(resourceId);
	}

	@Override
	public ImageOptions clone()
	{
		return (ImageOptions) super.clone();
	}

	public final ImageOptions lockOptions()
	{
		return (ImageOptions) super.lock();
	}
}
