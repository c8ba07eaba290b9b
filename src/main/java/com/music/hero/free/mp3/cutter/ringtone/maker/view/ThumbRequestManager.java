/*
 * Glide RequestManager that hands out ThumbRequestBuilder instances and keeps its default options
 * as ImageOptions, so thumbnail requests can use the builder's own chaining methods. load(Uri) and
 * load(String) go through loadUri and loadString, which call the parent load and cast the result.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class ThumbRequestManager extends RequestManager
{
	public ThumbRequestManager(Glide glide, Lifecycle lifecycle,
			RequestManagerTreeNode treeNode, Context context)
	{
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	public RequestBuilder<Drawable> load(Uri uri)
	{
		return loadUri(uri);
	}

	/**
	 * Glide's parent load methods build through as(Drawable.class), so overriding as() here is
	 * what makes the casts in loadUri and loadString hold.
	 */
	@Override
	public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass)
	{
		return new ThumbRequestBuilder<>(this.glide, this, resourceClass, this.context);
	}

	@Override
	public RequestBuilder<Drawable> load(String string)
	{
		return loadString(string);
	}

	@Override
	protected void setRequestOptions(RequestOptions requestOptions)
	{
		if( requestOptions instanceof ImageOptions )
		{
			// request option is already a ImageOptions, so can be applied immediately
			super.setRequestOptions(requestOptions);
		}
		else
		{
			// we need to create a new ImageOptions and apply the request option, then apply the new option
			super.setRequestOptions(new ImageOptions().applyRequestOptions(requestOptions));
		}
	}

	/**
	 * Calls super.load directly, because calling load(uri) here would recurse back into this
	 * method through the override above.
	 */
	public ThumbRequestBuilder<Drawable> loadUri(Uri uri)
	{
		return (ThumbRequestBuilder<Drawable>) super.load(uri);
	}

	/**
	 * Same pattern as loadUri, for string sources.
	 */
	public ThumbRequestBuilder<Drawable> loadString(String string)
	{
		return (ThumbRequestBuilder<Drawable>) super.load(string);
	}
}
