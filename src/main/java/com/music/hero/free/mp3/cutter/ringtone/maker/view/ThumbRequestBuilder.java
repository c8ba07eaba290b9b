/*
 * Glide RequestBuilder whose option steps keep requestOptions as an ImageOptions and return this
 * builder typed as ThumbRequestBuilder, so calls can keep chaining. ThumbRequestManager creates it
 * through as(). Each chaining method first makes sure the options are an ImageOptions, then
 * applies one change (placeholder, lock, center crop or no animation) and stores the result in
 * requestOptions.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public final class ThumbRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{
	/**
	 * Package-private; ThumbRequestManager.as builds instances through this constructor.
	 */
	ThumbRequestBuilder(Glide glide, RequestManager requestManager,
			Class<TranscodeType> transcodeClass, Context context)
	{
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * Reuses the current options if they are already ImageOptions. Otherwise it copies
	 * requestOptions into a new ImageOptions first, then stores the result back in requestOptions.
	 */
	public ThumbRequestBuilder<TranscodeType> withDefaultPlaceholder()
	{
		ImageOptions imgOptions = this.getMutableOptions() instanceof ImageOptions
				? (ImageOptions) this.getMutableOptions()
				: new ImageOptions().applyRequestOptions(this.requestOptions);
		// R.drawable.ic_thumb_default is shown while the image loads.
		this.requestOptions = imgOptions.placeholder(R.drawable.ic_thumb_default);
		return this;
	}

	/**
	 * Same conversion as withDefaultPlaceholder, then keeps the result of lockOptions in
	 * requestOptions.
	 */
	public ThumbRequestBuilder<TranscodeType> withLockedOptions()
	{
		ImageOptions imgOptions = this.getMutableOptions() instanceof ImageOptions
				? (ImageOptions) this.getMutableOptions()
				: new ImageOptions().applyRequestOptions(this.requestOptions);
		this.requestOptions = imgOptions.lockOptions();
		return this;
	}

	public ThumbRequestBuilder<TranscodeType> cropCenter()
	{
		// Same ImageOptions conversion as the methods above.
		ImageOptions imgOptions = this.getMutableOptions() instanceof ImageOptions
				? (ImageOptions) this.getMutableOptions()
				: new ImageOptions().applyRequestOptions(this.requestOptions);
		// Scales the image to fill the target and crops the overflow around the center.
		this.requestOptions = imgOptions.centerCrop();
		return this;
	}

	public ThumbRequestBuilder<TranscodeType> noAnimation()
	{
		ImageOptions imgOptions = this.getMutableOptions() instanceof ImageOptions
				? (ImageOptions) this.getMutableOptions()
				: new ImageOptions().applyRequestOptions(this.requestOptions);
		// Turns off Glide's transition animation, so the loaded image appears at once.
		this.requestOptions = imgOptions.dontAnimate();
		return this;
	}

	@Override
	public ThumbRequestBuilder<TranscodeType> clone()
	{
		return (ThumbRequestBuilder<TranscodeType>) super.clone();
	}
}
