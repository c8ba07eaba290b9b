package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Request manager whose builders are ThumbRequestBuilder, and whose options always reach the
 * parent as ImageOptions.
 */
public final class ThumbRequestManager extends RequestManager
{
	public ThumbRequestManager(Glide glide, Lifecycle lifecycle,
			RequestManagerTreeNode treeNode, Context context)
	{
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	public RequestBuilder<Drawable> a(Uri uri)
	{
		return loadUri(uri);
	}

	@Override
	public <ResourceType> RequestBuilder<ResourceType> a(Class<ResourceType> resourceClass)
	{
		// This is where every builder is made. The casts in loadUri and loadString depend on it
		// returning ThumbRequestBuilder.
		return new ThumbRequestBuilder<>(this.a, this, resourceClass, this.b);
	}

	@Override
	public RequestBuilder<Drawable> a(String string)
	{
		return loadString(string);
	}

	@Override
	protected void a(RequestOptions requestOptions)
	{
		// Either way, the parent only ever receives an ImageOptions.
		if( requestOptions instanceof ImageOptions )
		{
			// request option is already a ImageOptions, so can be applied immediately
			super.a(requestOptions);
		}
		else
		{
			// we need to create a new ImageOptions and apply the request option, then apply the new option
			super.a(new ImageOptions().applyRequestOptions(requestOptions));
		}
	}

	public ThumbRequestBuilder<Drawable> loadUri(Uri uri)
	{
		return (ThumbRequestBuilder<Drawable>) super.a(uri);
	}

	public ThumbRequestBuilder<Drawable> loadString(String string)
	{
		return (ThumbRequestBuilder<Drawable>) super.a(string);
	}
}
